// Stand-in for Google Mobile Ads' MediaContent (no registry serves the ads SDK here): the media of
// a placeholder native ad, which has no video.
package com.google.android.gms.ads;

import y4.t_2;

public class MediaContent {
    private final t_2 videoController = new t_2();

    public t_2 getVideoController() {
        return videoController;
    }

    /** Whether the media holds a video. */
    public boolean a() {
        return false;
    }
}
