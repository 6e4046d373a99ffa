// Stand-in for Google Mobile Ads' VideoController (no registry serves the ads SDK here), under the
// short name the code calls it by; the placeholder ads have no video, so no event is ever sent.
package y4;

public class t_2 {
    private a_2 callbacks;

    /** Sets the video lifecycle callbacks. */
    public void a(a_2 callbacks) {
        this.callbacks = callbacks;
    }

    /** VideoLifecycleCallbacks. */
    public static class a_2 {
        /** The video ended. */
        public void a() {
        }
    }
}
