/*
 * Bundles the settings for one ad load: the listeners, slot id, a preload flag and two counters.
 * create fills an AdRequestBuilder and build copies its fields onto a new AdRequest, so the
 * request ends up as a plain holder of public fields.
 */
package com.lannevel.union.sdk.banner;

import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.loader.AdLoadListener;

import java.util.concurrent.atomic.AtomicInteger;

public final class AdRequest {
    public AdLoadListener loadListener;
    public boolean adCached;
    public int adType;
    public String slotId;
    public AtomicInteger playCount;
    public AtomicInteger errorCount;
    public UnionFullScreenVideoAd.UnionFullScreenVideoAdListener fullScreenListener;
    public UnionRewardVideoAd.UnionRewardVideoAdListener rewardListener;

    /**
     * Each call gets its own two counters starting at zero. adType is never passed, so requests
     * made here always carry the builder default of 1.
     */
    public static AdRequest create(boolean preload, UnionRewardVideoAd.UnionRewardVideoAdListener rewardVideoAdListener,
                                   UnionFullScreenVideoAd.UnionFullScreenVideoAdListener unionFullScreenVideoAdListener, AdLoadListener loadListener, String slotId) {
        AdRequestBuilder builder = new AdRequestBuilder();
        builder.playCount = new AtomicInteger(0);
        builder.errorCount = new AtomicInteger(0);
        builder.rewardListener = rewardVideoAdListener;
        builder.fullScreenListener = unionFullScreenVideoAdListener;
        builder.preload = preload;
        builder.loadListener = loadListener;
        builder.slotId = slotId;
        return builder.build();
    }

    public static final class AdRequestBuilder {
        public AdLoadListener loadListener;
        public String slotId;
        public boolean preload;
        /**
         * Default type used whenever the caller leaves adType unset, as create does.
         */
        public int adType = 1;
        public AtomicInteger playCount;
        public AtomicInteger errorCount;
        public UnionRewardVideoAd.UnionRewardVideoAdListener rewardListener;
        public UnionFullScreenVideoAd.UnionFullScreenVideoAdListener fullScreenListener;

        public AdRequest build() {
            AdRequest request = new AdRequest();
            // The counter objects are handed over by reference, so increments made through the
            // request are visible through the builder, and the other way round.
            request.playCount = playCount;
            request.errorCount = errorCount;
            request.adType = adType;
            request.rewardListener = rewardListener;
            request.loadListener = loadListener;
            request.slotId = slotId;
            // The builder's preload flag is stored under the name adCached.
            request.adCached = preload;
            request.fullScreenListener = fullScreenListener;
            return request;
        }
    }
}
