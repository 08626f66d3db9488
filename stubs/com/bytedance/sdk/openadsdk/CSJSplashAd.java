// Stand-in for the CSJ SDK's splash ad: returns what it was built with and keeps the listeners
// handed to it, so the host can fire its events.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public class CSJSplashAd {
    private final View splashView;
    private final int interactionType;
    private SplashAdListener splashAdListener;
    private TTAppDownloadListener downloadListener;

    public interface SplashAdListener {
        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);

        void onSplashAdShow(CSJSplashAd ad);
    }

    public CSJSplashAd(View splashView, int interactionType) {
        this.splashView = splashView;
        this.interactionType = interactionType;
    }

    public View getSplashView() {
        return splashView;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.splashAdListener = listener;
    }

    public SplashAdListener getSplashAdListener() {
        return splashAdListener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        this.downloadListener = listener;
    }

    public TTAppDownloadListener getDownloadListener() {
        return downloadListener;
    }
}
