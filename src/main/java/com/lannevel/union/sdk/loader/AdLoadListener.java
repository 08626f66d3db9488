/*
 * Callback surface a loader exposes to adapters. Adapters.load checks isFinished and, while it is
 * false, hands a failed source back through requestAds(String) instead of reporting the error.
 */
package com.lannevel.union.sdk.loader;

import com.lannevel.union.sdk.UnionRewardVideoAd;

import java.util.List;

/**
 * 加载器：适配器加载失败时由它继续补余
 */
public interface AdLoadListener {
    void onRewardVerify(List<String> list, UnionRewardVideoAd unionRewardVideoAd);

    /**
     * 按瀑布流或补余顺序继续请求，failedSource 为刚失败的来源
     */
    void requestAds(String failedSource);

    /**
     * 直接从 source 指定的平台请求
     */
    void requestAds(String source, String failedSource);

    /**
     * Once true, adapter failures go to the app's onError.
     */
    boolean isFinished();

    void onAdLoaded(Object ad);

    void onAdError(String message);

    void onAdClosed();

    boolean handleError(int code, String message);
}
