// Stand-in for the CSJ SDK's feed ad: a self-rendered ad with a video cover, a duration in
// seconds, and a kept video listener.
package com.bytedance.sdk.openadsdk;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Only stores the video listener and never calls it, unlike the CSJ SDK, which calls it as its
 * video loads and plays.
 */
public class TTFeedAd extends TTNativeAd {
    private final TTImage videoCoverImage;
    private final double videoDuration;
    private VideoAdListener videoAdListener;

    public interface VideoAdListener {
        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete(TTFeedAd ad);

        void onVideoAdContinuePlay(TTFeedAd ad);

        void onVideoAdPaused(TTFeedAd ad);

        void onVideoAdStartPlay(TTFeedAd ad);

        void onVideoError(int errorCode, int extraCode);

        void onVideoLoad(TTFeedAd ad);
    }

    public TTFeedAd(String title, String description, String buttonText, int interactionType, TTImage icon,
                    Bitmap adLogo, View adView, TTImage videoCoverImage, double videoDuration) {
        super(title, description, buttonText, interactionType, icon, adLogo, adView);
        this.videoCoverImage = videoCoverImage;
        this.videoDuration = videoDuration;
    }

    public TTImage getVideoCoverImage() {
        return videoCoverImage;
    }

    public double getVideoDuration() {
        return videoDuration;
    }

    public void setVideoAdListener(VideoAdListener listener) {
        this.videoAdListener = listener;
    }

    public VideoAdListener getVideoAdListener() {
        return videoAdListener;
    }
}
