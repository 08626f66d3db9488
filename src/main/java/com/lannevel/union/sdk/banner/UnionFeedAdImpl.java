/*
 * Implements UnionFeedAd over a single untyped platform object. Every platform getter funnels into
 * feedAd, which returns the object cast to the requested type when it is an instance of that type,
 * and null otherwise. Adapters construct it with the platform ad and the AdInfo built by
 * Adapters.load.
 */
package com.lannevel.union.sdk.banner;

import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.kwad.sdk.api.KsFeedAd;
import com.lannevel.union.sdk.UnionFeedAd;
import com.noah.api.NativeAd;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedADData;

/**
 * 信息流广告，承载一个平台的信息流广告
 */
public final class UnionFeedAdImpl implements UnionFeedAd {
    private final Object feedAd;
    private final AdInfo adInfo;

    public UnionFeedAdImpl(Object feedAd, AdInfo adInfo) {
        this.feedAd = feedAd;
        this.adInfo = adInfo;
    }

    @Override
    public AdInfo getAdInfo() {
        return adInfo;
    }

    @Override
    public TTFeedAd getTTFeedAd() {
        return feedAd(TTFeedAd.class);
    }

    @Override
    public NativeUnifiedADData getGdtAdData() {
        return feedAd(NativeUnifiedADData.class);
    }

    @Override
    public NativeExpressADView getGdtExpressAd() {
        return feedAd(NativeExpressADView.class);
    }

    @Override
    public KsFeedAd getKsFeedAd() {
        return feedAd(KsFeedAd.class);
    }

    @Override
    public NativeResponse getBdNativeResponse() {
        return feedAd(NativeResponse.class);
    }

    @Override
    public ExpressResponse getBdExpressResponse() {
        return feedAd(ExpressResponse.class);
    }

    @Override
    public NativeAd getNoahNativeAd() {
        return feedAd(NativeAd.class);
    }

    /**
     * For example, when wrapping a KsFeedAd, getKsFeedAd returns it and getTTFeedAd returns null;
     * a null feed object fails every isInstance check, so all getters return null.
     */
    private <T> T feedAd(Class<T> type) {
        return type.isInstance(feedAd) ? type.cast(feedAd) : null;
    }
}
