// Stand-in for Google Mobile Ads' VideoOptions (no registry serves the ads SDK here), under the
// short names the code calls it by.
package y4;

public class u_2 {
    public final boolean startMuted;

    u_2(boolean startMuted) {
        this.startMuted = startMuted;
    }

    /** VideoOptions.Builder. */
    public static class a_2 {
        private boolean startMuted;

        /** setStartMuted. */
        public a_2 b(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }

        /** build. */
        public u_2 a() {
            return new u_2(startMuted);
        }
    }
}
