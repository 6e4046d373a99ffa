// Stand-in for Google Mobile Ads' NativeAdOptions (no registry serves the ads SDK here), under the
// short names the code calls it by.
package m5;

import y4.u_2;

public class b_2 {
    public final u_2 videoOptions;

    b_2(u_2 videoOptions) {
        this.videoOptions = videoOptions;
    }

    /** NativeAdOptions.Builder. */
    public static class a_2 {
        private u_2 videoOptions;

        /** setVideoOptions. */
        public a_2 h(u_2 videoOptions) {
            this.videoOptions = videoOptions;
            return this;
        }

        /** build. */
        public b_2 a() {
            return new b_2(videoOptions);
        }
    }
}
