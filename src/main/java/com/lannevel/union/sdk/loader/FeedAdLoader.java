/*
 * Loads feed ads either by walking a server-supplied waterfall list or through a fixed fallback
 * SDK. requestAds(failedSource) submits a task that takes the head entry, copies its position,
 * valid time and cpm into the shared slot, removes it and calls the adapter named by its id with
 * this loader as listener. requestAds(source, failedSource) instead looks up a unit id from the
 * adx manager and calls an adapter with a null listener, leaving the list untouched. isFinished
 * turns true once the list is empty, so each waterfall call consumes exactly one entry.
 */
package com.lannevel.union.sdk.loader;

import android.os.Handler;
import android.os.Looper;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.adapter.GdtAdapter;
import com.lannevel.union.sdk.adapter.KsAdapter;
import com.lannevel.union.sdk.adapter.NoahAdapter;
import com.lannevel.union.sdk.adapter.SspAdapter;
import com.lannevel.union.sdk.adapter.TtAdapter;
import com.lannevel.union.sdk.utils.ExecutorServiceFactory;

import java.util.List;

public final class FeedAdLoader implements AdLoadListener {
    /**
     * Consumed from the head, one entry per waterfall request; it is the list reference passed to
     * the constructor, so removals show in the caller's list too.
     */
    List<AdSetting.Data.As.Wf.So> adList;
    private Handler handler;
    UnionFeedAd.UnionFeedAdListener feedListener;
    UnionAdSlot adSlot;
    /**
     * Set true in the constructor and never changed here; forwarded to the adapters as their last
     * argument.
     */
    boolean waterfallEnabled;

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdError(String message) {
    }

    @Override
    public void onAdLoaded(Object ad) {
    }

    @Override
    public void onRewardVerify(List<String> list, UnionRewardVideoAd unionRewardVideoAd) {
    }

    public FeedAdLoader(UnionAdSlot unionAdSlot, List<AdSetting.Data.As.Wf.So> list, UnionFeedAd.UnionFeedAdListener unionFeedAdListener) {
        this.adSlot = unionAdSlot;
        this.feedListener = unionFeedAdListener;
        this.adList = list;
        this.waterfallEnabled = true;
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void requestAds(final String failedSource) {
        // A missing slot or listener, or an empty list, ends the call without a callback.
        if (this.adSlot == null || this.feedListener == null) {
            return;
        }
        if (this.adList == null || this.adList.size() == 0) {
            return;
        }

        // Slot fields are read and the entry removed inside the submitted task, not when
        // requestAds is called.
        ExecutorServiceFactory.getThreadPool(this.adSlot.getSlotId(), 1).submit(new Runnable() {
            @Override
            public void run() {
                BLogger.d("UAD_FEED_LOG", "信息流瀑布流串行请求列表长度： " + FeedAdLoader.this.adList.size());
                // Every read of index 0 must come before the remove below, or it would read the
                // next entry.
                final String id = FeedAdLoader.this.adList.get(0).getId();
                final String si = FeedAdLoader.this.adList.get(0).getSi();
                BLogger.d("UAD_FEED_LOG", "瀑布流信息流广告位 " + FeedAdLoader.this.adSlot.getSlotId() + " 用 " + id + " 补余");
                FeedAdLoader.this.adSlot.setAdCount(1);
                FeedAdLoader.this.adSlot.setWf_sort("" + FeedAdLoader.this.adList.get(0).getPos());
                FeedAdLoader.this.adSlot.setWf_switch("1");
                FeedAdLoader.this.adSlot.setValid_time(FeedAdLoader.this.adList.get(0).getVt());
                FeedAdLoader.this.adSlot.setCpm(FeedAdLoader.this.adList.get(0).getCpm());
                // With three entries, isFinished is false after the first and second calls and
                // true after the third.
                FeedAdLoader.this.adList.remove(0);
                // The waterfall supplies the unit id directly, unlike the fallback path, which
                // looks it up per SDK.
                FeedAdLoader.this.adSlot.setUnitId(si);
                // An id matching none of gdt, tt, ks, ssp or noah consumes the entry without
                // starting a load.
                if ("gdt".equals(id)) {
                    FeedAdLoader.this.adSlot.setAppId(AdUnionTool.getAdTool().getAppId("gdt"));
                    // Slot type 1 uses the gdt overload without the waterfall flag; every other
                    // type passes it.
                    if (FeedAdLoader.this.adSlot.getSlotType() == 1) {
                        GdtAdapter.loadFeedAd(FeedAdLoader.this.adSlot, FeedAdLoader.this.feedListener, FeedAdLoader.this, failedSource);
                    }
                    else {
                        GdtAdapter.loadFeedAd(FeedAdLoader.this.adSlot, FeedAdLoader.this.feedListener, FeedAdLoader.this, failedSource, FeedAdLoader.this.waterfallEnabled);
                    }
                }
                else if ("tt".equals(id)) {
                    FeedAdLoader.this.adSlot.setAppId(AdUnionTool.getAdTool().getAppId("tt"));
                    // tt, ks and noah receive an empty failed source, while gdt and ssp forward
                    // the caller's.
                    TtAdapter.loadFeedAd(FeedAdLoader.this.adSlot, FeedAdLoader.this.feedListener, FeedAdLoader.this, "", FeedAdLoader.this.waterfallEnabled);
                }
                else if ("ks".equals(id)) {
                    FeedAdLoader.this.adSlot.setAppId(AdUnionTool.getAdTool().getAppId("ks"));
                    KsAdapter.loadFeedAd(FeedAdLoader.this.adSlot, FeedAdLoader.this.feedListener, FeedAdLoader.this, "", FeedAdLoader.this.waterfallEnabled);
                }
                else if ("ssp".equals(id)) {
                    FeedAdLoader.this.adSlot.setAppId(AdUnionTool.getAdTool().getAppId("ssp"));
                    // For ssp, slot type 1 loads a plain feed ad and other types load a template
                    // feed ad.
                    if (FeedAdLoader.this.adSlot.getSlotType() == 1) {
                        SspAdapter.loadFeedAd(FeedAdLoader.this.adSlot, FeedAdLoader.this.feedListener, FeedAdLoader.this, failedSource, FeedAdLoader.this.waterfallEnabled);
                    }
                    else {
                        SspAdapter.loadTemplateFeedAd(FeedAdLoader.this.adSlot, FeedAdLoader.this.feedListener, FeedAdLoader.this, failedSource, FeedAdLoader.this.waterfallEnabled);
                    }
                }
                else if ("noah".equals(id)) {
                    FeedAdLoader.this.adSlot.setAppId(AdUnionTool.getAdTool().getAppId("noah"));
                    NoahAdapter.loadFeedAd(FeedAdLoader.this.adSlot, FeedAdLoader.this.feedListener, FeedAdLoader.this, "", FeedAdLoader.this.waterfallEnabled);
                }
            }
        });
    }

    @Override
    public void requestAds(String source, String failedSource) {
        // A missing slot or listener ends the call without a callback.
        if (this.adSlot == null || this.feedListener == null) {
            return;
        }
        BLogger.d("UAD_FEED_LOG", "信息流广告位 " + this.adSlot.getSlotId() + " 用 " + source + " 补余");
        this.adSlot.setAdCount(1);
        // Every branch passes a null listener, so adapter results go only to feedListener and this
        // loader learns nothing of them.
        if ("__sdk__gdt".equals(source)) {
            this.adSlot.setAppId(AdUnionTool.getAdTool().getAppId("gdt"));
            this.adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(this.adSlot.getSlotId(), "gdt"));
            if (this.adSlot.getSlotType() == 1) {
                GdtAdapter.loadFeedAd(this.adSlot, this.feedListener, null, "");
            }
            else {
                // Here the non-type-1 gdt load passes true directly rather than waterfallEnabled.
                GdtAdapter.loadFeedAd(this.adSlot, this.feedListener, null, "", true);
            }
        }
        else if ("__sdk__ssp".equals(source)) {
            // The ssp branch sets no app id and keeps the one already on the slot.
            this.adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(this.adSlot.getSlotId(), "ssp"));
            if (this.adSlot.getSlotType() == 1) {
                SspAdapter.loadFeedAd(this.adSlot, this.feedListener, null, "", true);
            }
            else {
                SspAdapter.loadTemplateFeedAd(this.adSlot, this.feedListener, null, "", true);
            }
        }
        else {
            this.adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(this.adSlot.getSlotId(), "tt"));
            // Any source not matching the gdt or ssp tag loads from tt, the only branch that
            // forwards failedSource.
            TtAdapter.loadFeedAd(this.adSlot, this.feedListener, null, failedSource, true);
        }
    }

    @Override
    public boolean isFinished() {
        // True when the slot or listener is missing or no waterfall entries remain; false only
        // while entries are left to try.
        if (this.adSlot != null && this.feedListener != null) {
            if (this.adList != null && this.adList.size() != 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean handleError(int code, String message) {
        // Always false, whatever the code or message.
        return false;
    }
}
