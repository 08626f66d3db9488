/*
 * Noah entry points. The splash goes through Adapters.loadSplashAd into setNoahSplashAd with event
 * forwarding, and the feed ad is wrapped as a single UnionFeedAd.
 */
package com.lannevel.union.sdk.adapter;

import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.banner.UnionFeedAdImpl;
import com.lannevel.union.sdk.banner.UnionSplashAdImpl;
import com.lannevel.union.sdk.loader.AdLoadListener;
import com.noah.api.NativeAd;
import com.noah.api.SplashAd;

import java.util.Collections;

/**
 * Noah
 */
public final class NoahAdapter {
    public static void loadSplashAd(UnionAdSlot slot, UnionSplashAd.UnionSplashAdListener listener, AdLoadListener loader,
                                    String failedSource, long timeout, boolean waterfall) {
        Adapters.loadSplashAd("noah", slot, SplashAd.class, loader, listener, UnionSplashAdImpl::setNoahSplashAd);
    }

    public static void loadFeedAd(UnionAdSlot slot, UnionFeedAd.UnionFeedAdListener listener, AdLoadListener loader,
                                  String failedSource, boolean waterfall) {
        // No fill step, so title, icon and duration in AdInfo stay empty or zero.
        Adapters.load("noah", slot, NativeAd.class, loader, listener::onError,
                (ad, adInfo) -> listener.onFeedAdLoad(Collections.singletonList(new UnionFeedAdImpl(ad, adInfo))));
    }
}
