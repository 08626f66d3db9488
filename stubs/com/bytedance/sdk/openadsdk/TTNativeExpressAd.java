// Stand-in for the CSJ SDK's template (express) ad: returns the view it was built with, keeps the
// listeners handed to it, and answers render with that view's size.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public class TTNativeExpressAd {
    private final View expressAdView;
    private final int interactionType;
    private ExpressAdInteractionListener interactionListener;
    private ExpressVideoAdListener videoAdListener;
    private TTAppDownloadListener downloadListener;
    private boolean destroyed;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface ExpressVideoAdListener {
        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete();

        void onClickRetry();
    }

    public TTNativeExpressAd(View expressAdView, int interactionType) {
        this.expressAdView = expressAdView;
        this.interactionType = interactionType;
    }

    public View getExpressAdView() {
        return expressAdView;
    }

    public int getInteractionType() {
        return interactionType;
    }

    /**
     * Empty here, so the flag has no effect. In the CSJ SDK it controls whether the ad's video may
     * be interrupted.
     */
    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.interactionListener = listener;
    }

    public ExpressAdInteractionListener getExpressInteractionListener() {
        return interactionListener;
    }

    public void setVideoAdListener(ExpressVideoAdListener listener) {
        this.videoAdListener = listener;
    }

    public ExpressVideoAdListener getVideoAdListener() {
        return videoAdListener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        this.downloadListener = listener;
    }

    public TTAppDownloadListener getDownloadListener() {
        return downloadListener;
    }

    /**
     * This answers success at once, inside render, with the view's current size, which is 0 by 0
     * before layout. The CSJ SDK renders the template and reports success or failure when that is
     * done.
     */
    public void render() {
        interactionListener.onRenderSuccess(expressAdView, expressAdView.getWidth(), expressAdView.getHeight());
    }

    public void destroy() {
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
