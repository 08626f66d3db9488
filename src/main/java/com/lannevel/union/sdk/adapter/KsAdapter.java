/*
 * ks entry points for splash, feed and draw ads. Each requests one ks platform type through
 * Adapters.load and wraps the result without a fill step, so AdInfo keeps only what the slot
 * supplied.
 */
package com.lannevel.union.sdk.adapter;

import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.banner.DrawVideoAdImpl;
import com.lannevel.union.sdk.banner.UnionFeedAdImpl;
import com.lannevel.union.sdk.banner.UnionSplashAdImpl;
import com.lannevel.union.sdk.loader.AdLoadListener;

import java.util.Collections;

/**
 * 快手
 */
public final class KsAdapter {
    public static void loadSplashAd(UnionAdSlot slot, UnionSplashAd.UnionSplashAdListener listener, AdLoadListener loader,
                                    String failedSource, boolean waterfall) {
        // The splash is built straight from the KsSplashScreenAd rather than through
        // Adapters.loadSplashAd, so this code attaches no SplashEventForwarder.
        Adapters.load("ks", slot, KsSplashScreenAd.class, loader, listener::onError,
                (ad, adInfo) -> listener.onSplashAdLoad(new UnionSplashAdImpl(ad, adInfo)));
    }

    public static void loadFeedAd(UnionAdSlot slot, UnionFeedAd.UnionFeedAdListener listener, AdLoadListener loader,
                                  String failedSource, boolean waterfall) {
        Adapters.load("ks", slot, KsFeedAd.class, loader, listener::onError,
                (ad, adInfo) -> listener.onFeedAdLoad(Collections.singletonList(new UnionFeedAdImpl(ad, adInfo))));
    }

    public static void loadDrawAd(UnionAdSlot slot, AdLoadListener loader, UnionDrawVideoAd.UnionDrawVideoAdListener listener,
                                  String failedSource, boolean waterfall) {
        // Unlike the tt draw adapter, this passes the slot's scene to DrawVideoAdImpl.
        Adapters.load("ks", slot, KsDrawAd.class, loader, listener::onError, (ad, adInfo) ->
                listener.onDrawVideoAdLoad(Collections.singletonList(new DrawVideoAdImpl(ad, adInfo, slot.getScene(), slot))));
    }
}
