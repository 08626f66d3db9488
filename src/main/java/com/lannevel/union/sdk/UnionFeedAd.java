/*
 * Wraps one feed ad from any of several platforms together with its AdInfo. UnionFeedAdImpl
 * answers each platform getter by a type check, so a caller probes the getters to find which
 * platform it holds.
 */
package com.lannevel.union.sdk;

import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.kwad.sdk.api.KsFeedAd;
import com.lannevel.union.sdk.banner.AdInfo;
import com.noah.api.NativeAd;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.List;

/**
 * 信息流广告：其广告信息与所承载的各平台广告，未承载的平台返回 null
 */
public interface UnionFeedAd {
    AdInfo getAdInfo();

    TTFeedAd getTTFeedAd();

    NativeUnifiedADData getGdtAdData();

    NativeExpressADView getGdtExpressAd();

    KsFeedAd getKsFeedAd();

    NativeResponse getBdNativeResponse();

    ExpressResponse getBdExpressResponse();

    NativeAd getNoahNativeAd();

    /**
     * 信息流广告加载监听
     */
    interface UnionFeedAdListener {
        /**
         * Each feed adapter passes a one-element list.
         */
        void onFeedAdLoad(List<UnionFeedAd> ads);

        void onError(int code, String message);
    }
}
