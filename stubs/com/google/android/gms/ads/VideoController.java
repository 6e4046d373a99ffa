// Stand-in for Google Mobile Ads' VideoController (no registry serves the ads SDK here); the
// placeholder ads have no video, so no event is ever sent.
package com.google.android.gms.ads;

public class VideoController {
    private VideoLifecycleCallbacks callbacks;

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public static class VideoLifecycleCallbacks {
        /** The video ended. */
        public void onVideoEnd() {
        }
    }
}
