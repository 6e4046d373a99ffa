// Stand-in for Google Mobile Ads' VideoOptions (no registry serves the ads SDK here).
package com.google.android.gms.ads;

public class VideoOptions {
    public final boolean startMuted;

    VideoOptions(boolean startMuted) {
        this.startMuted = startMuted;
    }

    public static class Builder {
        private boolean startMuted;

        public Builder setStartMuted(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions(startMuted);
        }
    }
}
