/*
 * gdt entry points for splash, self-rendered feed, template feed and draw ads, each a thin call
 * into Adapters with the gdt source and the platform type to request. Self-rendered results pass
 * through fill, which copies title, icon URL, video duration and, when present, app name from the
 * NativeUnifiedADData into the AdInfo. Template feed results keep AdInfo's empty defaults for
 * those fields.
 */
package com.lannevel.union.sdk.adapter;

import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.banner.AdInfo;
import com.lannevel.union.sdk.banner.DrawVideoAdImpl;
import com.lannevel.union.sdk.banner.UnionFeedAdImpl;
import com.lannevel.union.sdk.banner.UnionSplashAdImpl;
import com.lannevel.union.sdk.loader.AdLoadListener;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.splash.SplashAD;

import java.util.Collections;

/**
 * 广点通
 */
public final class GdtAdapter {
    public static void loadSplashAd(UnionAdSlot slot, UnionSplashAd.UnionSplashAdListener listener, AdLoadListener loader,
                                    String failedSource, long timeout, boolean waterfall) {
        // Goes through Adapters.loadSplashAd, so the SplashAD lands in
        // UnionSplashAdImpl.setSplashAd and its events reach SplashEventForwarder.
        Adapters.loadSplashAd("gdt", slot, SplashAD.class, loader, listener, UnionSplashAdImpl::setSplashAd);
    }

    /**
     * 自渲染信息流
     */
    public static void loadFeedAd(UnionAdSlot slot, UnionFeedAd.UnionFeedAdListener listener, AdLoadListener loader,
                                  String failedSource) {
        // This overload, without the trailing boolean, requests NativeUnifiedADData; the
        // five-argument one below requests NativeExpressADView.
        Adapters.load("gdt", slot, NativeUnifiedADData.class, loader, listener::onError, (ad, adInfo) -> {
            fill(adInfo, ad);
            listener.onFeedAdLoad(Collections.singletonList(new UnionFeedAdImpl(ad, adInfo)));
        });
    }

    /**
     * 模板信息流
     */
    public static void loadFeedAd(UnionAdSlot slot, UnionFeedAd.UnionFeedAdListener listener, AdLoadListener loader,
                                  String failedSource, boolean waterfall) {
        Adapters.load("gdt", slot, NativeExpressADView.class, loader, listener::onError,
                (ad, adInfo) -> listener.onFeedAdLoad(Collections.singletonList(new UnionFeedAdImpl(ad, adInfo))));
    }

    public static void loadDrawAd(UnionAdSlot slot, AdLoadListener loader, UnionDrawVideoAd.UnionDrawVideoAdListener listener,
                                  String failedSource, boolean waterfall) {
        Adapters.load("gdt", slot, NativeUnifiedADData.class, loader, listener::onError, (ad, adInfo) -> {
            fill(adInfo, ad);
            // The draw ad reuses the self-rendered NativeUnifiedADData type and also gets the
            // slot's scene.
            listener.onDrawVideoAdLoad(Collections.singletonList(new DrawVideoAdImpl(ad, adInfo, slot.getScene(), slot)));
        });
    }

    private static void fill(AdInfo adInfo, NativeUnifiedADData ad) {
        adInfo.title = ad.getTitle();
        adInfo.iconUrl = ad.getIconUrl();
        // Copied without unit conversion, unlike TtAdapter.fill, which scales seconds to
        // milliseconds.
        adInfo.videoDuration = ad.getVideoDuration();
        // Without app info, the app name keeps its empty default.
        if (ad.getAppMiitInfo() != null) {
            adInfo.appName = ad.getAppMiitInfo().getAppName();
        }
    }
}
