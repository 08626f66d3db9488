/*
 * tt entry points for splash, feed and draw ads. The splash is wrapped directly as
 * UnionSplashAdImpl without SplashEventForwarder. Feed and self-rendered draw ads go through fill,
 * which copies title and icon URL and converts the video duration to milliseconds. The slot type
 * chooses the draw path.
 */
package com.lannevel.union.sdk.adapter;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.banner.AdInfo;
import com.lannevel.union.sdk.banner.DrawVideoAdImpl;
import com.lannevel.union.sdk.banner.UnionFeedAdImpl;
import com.lannevel.union.sdk.banner.UnionSplashAdImpl;
import com.lannevel.union.sdk.loader.AdLoadListener;

import java.util.Collections;

/**
 * 穿山甲
 */
public final class TtAdapter {
    public static void loadSplashAd(UnionAdSlot slot, UnionSplashAd.UnionSplashAdListener listener, AdLoadListener loader,
                                    String failedSource, long timeout, boolean waterfall) {
        // Unlike gdt, Baidu, Sigmob and Noah, this splash is not routed through
        // Adapters.loadSplashAd.
        Adapters.load("tt", slot, CSJSplashAd.class, loader, listener::onError,
                (ad, adInfo) -> listener.onSplashAdLoad(new UnionSplashAdImpl(ad, adInfo)));
    }

    public static void loadFeedAd(UnionAdSlot slot, UnionFeedAd.UnionFeedAdListener listener, AdLoadListener loader,
                                  String failedSource, boolean waterfall) {
        Adapters.load("tt", slot, TTFeedAd.class, loader, listener::onError, (ad, adInfo) -> {
            fill(adInfo, ad);
            listener.onFeedAdLoad(Collections.singletonList(new UnionFeedAdImpl(ad, adInfo)));
        });
    }

    /**
     * 广告位类型 1 为自渲染 Draw 广告，其他为模板广告
     */
    public static void loadDrawAd(UnionAdSlot slot, AdLoadListener loader, UnionDrawVideoAd.UnionDrawVideoAdListener listener,
                                  String failedSource, boolean waterfall) {
        // ExampleActivity sets type 1, so a TTDrawFeedAd is requested and filled; the template
        // branch leaves AdInfo with slot data only.
        if (slot.getSlotType() == 1) {
            Adapters.load("tt", slot, TTDrawFeedAd.class, loader, listener::onError, (ad, adInfo) -> {
                fill(adInfo, ad);
                // Unlike gdt and ks, no scene is passed to DrawVideoAdImpl.
                listener.onDrawVideoAdLoad(Collections.singletonList(new DrawVideoAdImpl(ad, adInfo, slot)));
            });
        } else {
            Adapters.load("tt", slot, TTNativeExpressAd.class, loader, listener::onError,
                    (ad, adInfo) -> listener.onDrawVideoAdLoad(Collections.singletonList(new DrawVideoAdImpl(ad, adInfo, slot))));
        }
    }

    /**
     * Also receives TTDrawFeedAd objects, since the draw branch passes one here.
     */
    private static void fill(AdInfo adInfo, TTFeedAd ad) {
        adInfo.title = ad.getTitle();
        // 平台给的时长是秒
        adInfo.videoDuration = ad.getVideoDuration() * 1000;
        // With no icon, iconUrl keeps its empty default.
        if (ad.getIcon() != null) {
            adInfo.iconUrl = ad.getIcon().getImageUrl();
        }
    }
}
