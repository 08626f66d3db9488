/*
 * Baidu entry points under source ssp. The splash goes through Adapters.loadSplashAd into
 * setBdSplashAd, and two feed variants request NativeResponse for self-rendering or
 * ExpressResponse for templates.
 */
package com.lannevel.union.sdk.adapter;

import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.SplashAd;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.banner.UnionFeedAdImpl;
import com.lannevel.union.sdk.banner.UnionSplashAdImpl;
import com.lannevel.union.sdk.loader.AdLoadListener;

import java.util.Collections;

/**
 * 百度
 */
public final class SspAdapter {
    public static void loadSplashAd(UnionAdSlot slot, UnionSplashAd.UnionSplashAdListener listener, AdLoadListener loader,
                                    String failedSource, long timeout, boolean waterfall) {
        // Show, click, skip and close reports for this splash come from SplashEventForwarder.
        Adapters.loadSplashAd("ssp", slot, SplashAd.class, loader, listener, UnionSplashAdImpl::setBdSplashAd);
    }

    /**
     * 自渲染信息流
     */
    public static void loadFeedAd(UnionAdSlot slot, UnionFeedAd.UnionFeedAdListener listener, AdLoadListener loader,
                                  String failedSource, boolean waterfall) {
        // No fill step, so AdInfo holds only slot data.
        Adapters.load("ssp", slot, NativeResponse.class, loader, listener::onError,
                (ad, adInfo) -> listener.onFeedAdLoad(Collections.singletonList(new UnionFeedAdImpl(ad, adInfo))));
    }

    /**
     * 模板信息流
     */
    public static void loadTemplateFeedAd(UnionAdSlot slot, UnionFeedAd.UnionFeedAdListener listener, AdLoadListener loader,
                                          String failedSource, boolean waterfall) {
        // Template requests use a separate method name here, while GdtAdapter tells its variants
        // apart by overload.
        Adapters.load("ssp", slot, ExpressResponse.class, loader, listener::onError,
                (ad, adInfo) -> listener.onFeedAdLoad(Collections.singletonList(new UnionFeedAdImpl(ad, adInfo))));
    }
}
