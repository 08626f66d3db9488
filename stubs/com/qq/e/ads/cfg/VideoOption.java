// Stand-in for the GDT SDK's video options: the stand-in plays no video, so the options are taken
// and not kept.
package com.qq.e.ads.cfg;

public class VideoOption {
    public static final class AutoPlayPolicy {
        public static final int ALWAYS = 1;
    }

    public static final class Builder {
        public Builder setAutoPlayPolicy(int policy) {
            return this;
        }

        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public Builder setDetailPageMuted(boolean muted) {
            return this;
        }

        public Builder setNeedProgressBar(boolean need) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}
