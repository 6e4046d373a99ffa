// Stand-in for Google Mobile Ads' MediaContent (no registry serves the ads SDK here): the media of
// a placeholder native ad, which has no video.
package com.google.android.gms.ads;

public class MediaContent {
    private final VideoController videoController = new VideoController();

    public VideoController getVideoController() {
        return videoController;
    }

    /** Whether the media holds a video. */
    public boolean hasVideoContent() {
        // Fixed to false here; the real MediaContent reports whether the loaded ad has a video.
        return false;
    }
}
