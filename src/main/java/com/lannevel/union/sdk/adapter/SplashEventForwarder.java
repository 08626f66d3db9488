/*
 * Bridges a platform splash's callbacks to the SDK. Adapters.loadSplashAd installs one per splash.
 * Each event first reports the splash's AdInfo through AdReporter, then calls the matching method
 * on whatever interaction listener the splash holds at that moment.
 */
package com.lannevel.union.sdk.adapter;

import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.report.AdReporter;

import standin.StandInSplash;

/**
 * 广点通、百度、Sigmob、Noah 开屏事件：逐个上报，并转给开屏广告当前的互动监听（已设置时）
 */
final class SplashEventForwarder implements StandInSplash.SplashListener {
    /**
     * Listener and AdInfo are read from this splash at each event, not captured at construction.
     */
    private final UnionSplashAd splashAd;

    SplashEventForwarder(UnionSplashAd splashAd) {
        this.splashAd = splashAd;
    }

    @Override
    public void onAdClick() {
        AdReporter.reportClick(splashAd.getAdInfo());
        if (splashAd.getInteractionListener() != null) {
            // The platform callback carries no view, so null is passed on.
            splashAd.getInteractionListener().onAdClick(null);
        }
    }

    @Override
    public void onAdShow() {
        AdReporter.reportShow(splashAd.getAdInfo());
        if (splashAd.getInteractionListener() != null) {
            splashAd.getInteractionListener().onAdShow(null);
        }
    }

    @Override
    public void onAdSkip() {
        AdReporter.reportSkip(splashAd.getAdInfo());
        if (splashAd.getInteractionListener() != null) {
            splashAd.getInteractionListener().onAdSkip();
        }
    }

    /**
     * 展示结束按关闭上报，转为 onAdTimeOver
     */
    @Override
    public void onAdDismiss() {
        AdReporter.reportClose(splashAd.getAdInfo());
        if (splashAd.getInteractionListener() != null) {
            splashAd.getInteractionListener().onAdTimeOver();
        }
    }
}
