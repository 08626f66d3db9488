/*
 * Sigmob splash entry: requests a WindSplashAD through Adapters.loadSplashAd under source smb and
 * stores it in the splash's public winSplashAd field, with events going through
 * SplashEventForwarder.
 */
package com.lannevel.union.sdk.adapter;

import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.banner.UnionSplashAdImpl;
import com.lannevel.union.sdk.loader.AdLoadListener;
import com.sigmob.windad.Splash.WindSplashAD;

/**
 * Sigmob
 */
public final class SmbAdapter {
    public static void loadSplashAd(UnionAdSlot slot, UnionSplashAd.UnionSplashAdListener listener, AdLoadListener loader,
                                    String failedSource, long timeout, boolean waterfall) {
        Adapters.loadSplashAd("smb", slot, WindSplashAD.class, loader, listener, (splashAd, ad) -> splashAd.winSplashAd = ad);
    }
}
