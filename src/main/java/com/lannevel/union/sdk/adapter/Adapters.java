/*
 * Shared load path behind the per-platform adapters. load resolves the app id and asks AdInventory
 * for an ad of the requested type; on success it builds an AdInfo from the slot and hands both to
 * the adapter's callback. On failure it either returns control to the loader so the next source
 * can be tried, or reports to the app. loadSplashAd layers on load for the splash types whose
 * events go through SplashEventForwarder.
 */
package com.lannevel.union.sdk.adapter;

import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.banner.AdInfo;
import com.lannevel.union.sdk.banner.UnionSplashAdImpl;
import com.lannevel.union.sdk.loader.AdLoadListener;

import java.util.function.BiConsumer;

import standin.AdInventory;
import standin.StandInSplash;

/**
 * 各平台适配器共用的加载流程
 */
final class Adapters {
    /**
     * 向 source 平台请求广告位 unit id 的广告。广点通用广告位上的 app id（加载器已设置），其他平台用
     * AdUnionTool 里各自的 app id。成功时把由广告位生成的 AdInfo 与广告交给 onLoaded；失败时若有加载器且
     * 未结束，由加载器继续补余，否则回调 onError。
     */
    static <T> void load(final String source, final UnionAdSlot slot, Class<T> type, final AdLoadListener loader,
                         final BiConsumer<Integer, String> onError, final BiConsumer<T, AdInfo> onLoaded) {
        // gdt is the one source whose app id is read from the slot; for other sources, one missing
        // from init gives a null app id.
        String appId = "gdt".equals(source) ? slot.getAppId() : AdUnionTool.getAdTool().getAppId(source);
        AdInventory.load(source, appId, slot.getUnitId(), type, new AdInventory.LoadListener<T>() {
            @Override
            public void onLoaded(T ad) {
                // Each loaded ad gets a fresh AdInfo, so a fill helper can change it without
                // touching other ads.
                AdInfo adInfo = new AdInfo();
                adInfo.slotId = slot.getSlotId();
                adInfo.posId = slot.getUnitId();
                adInfo.source = source;
                adInfo.cpm = slot.getCpm();
                adInfo.wfSort = slot.getWf_sort();
                // One slot value feeds both expiry fields: a valid time of 300000 yields timeout
                // 300000 and expireTime 300000.
                adInfo.timeout = slot.getValid_time();
                adInfo.expireTime = slot.getValid_time();
                onLoaded.accept(ad, adInfo);
            }

            @Override
            public void onError(int code, String message) {
                // While a loader is active the failure is absorbed and the failed source is passed
                // on. The app's onError runs only when there is no loader or once the loader
                // reports finished.
                if (loader != null && !loader.isFinished()) {
                    loader.requestAds(source);
                } else {
                    onError.accept(code, message);
                }
            }
        });
    }

    /**
     * 广点通、百度、Sigmob、Noah 开屏：setAd 把平台开屏放进以 source 为标记的开屏广告，其事件经
     * SplashEventForwarder 上报并转给应用
     */
    static <T extends StandInSplash> void loadSplashAd(final String source, UnionAdSlot slot, Class<T> type, AdLoadListener loader,
                                                       final UnionSplashAd.UnionSplashAdListener listener,
                                                       final BiConsumer<UnionSplashAdImpl, T> setAd) {
        load(source, slot, type, loader, listener::onError, (ad, adInfo) -> {
            // The splash is tagged with source and given its platform ad and AdInfo, and the
            // forwarder is attached, all before the app is told, so the app receives a fully set
            // up splash.
            UnionSplashAdImpl splashAd = new UnionSplashAdImpl(source);
            setAd.accept(splashAd, ad);
            splashAd.setAdInfo(adInfo);
            ad.setSplashListener(new SplashEventForwarder(splashAd));
            listener.onSplashAdLoad(splashAd);
        });
    }
}
