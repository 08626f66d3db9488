// Stand-in for the GDT SDK's video options: the values its builder was given.
package com.qq.e.ads.cfg;

public class VideoOption {
    private final Builder builder;

    public static final class AutoPlayPolicy {
        public static final int ALWAYS = 1;
    }

    private VideoOption(Builder builder) {
        this.builder = builder;
    }

    public static final class Builder {
        private int autoPlayPolicy;
        private boolean autoPlayMuted;
        private boolean detailPageMuted;
        private boolean needProgressBar;

        public Builder setAutoPlayPolicy(int policy) {
            this.autoPlayPolicy = policy;
            return this;
        }

        public Builder setAutoPlayMuted(boolean muted) {
            this.autoPlayMuted = muted;
            return this;
        }

        public Builder setDetailPageMuted(boolean muted) {
            this.detailPageMuted = muted;
            return this;
        }

        public Builder setNeedProgressBar(boolean need) {
            this.needProgressBar = need;
            return this;
        }

        public VideoOption build() {
            return new VideoOption(this);
        }
    }
}
