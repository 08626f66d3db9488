/*
 * Common face of a splash ad from any platform: typed getters and setters expose the platform
 * object it carries, and render puts it into a container and returns a boolean. For the gdt,
 * Baidu, Sigmob and Noah paths, SplashEventForwarder reads getInteractionListener at each event,
 * so a listener set after load still receives later events.
 */
package com.lannevel.union.sdk;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.SplashAd;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.lannevel.union.sdk.banner.AdInfo;
import com.qq.e.ads.splash.SplashAD;

/**
 * 开屏广告
 */
public interface UnionSplashAd {
    AdInfo getAdInfo();

    SplashAd getBdSplashAd();

    String getCacheTime();

    String getCpm();

    String getId();

    InteractionListener getInteractionListener();

    KsSplashScreenAd getKsSplashAd();

    com.noah.api.SplashAd getNoahSplashAd();

    SplashAD getSplashAD();

    CSJSplashAd getTTSplashAd();

    View getVivoSplashView();

    String getWfSort();

    boolean isValid();

    boolean render(ViewGroup container);

    void setAdInfo(AdInfo adInfo);

    void setBdSplashAd(SplashAd bdSplashAd);

    void setInteractionListener(InteractionListener interactionListener);

    void setNoahSplashAd(com.noah.api.SplashAd ad);

    void setSplashAd(SplashAD ad);

    void setVivoSplashAdView(View view);

    String source();

    /**
     * 广告互动监听
     */
    interface InteractionListener {
        /**
         * SplashEventForwarder passes a null view to both onAdClick and onAdShow.
         */
        void onAdClick(View view);

        void onAdShow(View view);

        void onAdSkip();

        /**
         * Also fired when the platform reports a dismiss, through
         * SplashEventForwarder.onAdDismiss.
         */
        void onAdTimeOver();
    }

    /**
     * 开屏广告加载监听
     */
    interface UnionSplashAdListener {
        void onSplashAdLoad(UnionSplashAd ad);

        void onError(int code, String message);
    }
}
