/*
 * Loads splash ads either by walking a server-supplied waterfall list or through a fixed fallback
 * SDK. requestAds(failedSource) removes the head entry on the calling thread, writes its position,
 * valid time and cpm into the shared slot, then posts the adapter call to the main looper with
 * this loader as listener and the configured timeout. requestAds(source, failedSource) picks gdt,
 * ks or tt by tag, looks up the unit id and passes a null listener. isFinished reports whether
 * waterfall entries remain.
 */
package com.lannevel.union.sdk.loader;

import android.os.Handler;
import android.os.Looper;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.adapter.GdtAdapter;
import com.lannevel.union.sdk.adapter.KsAdapter;
import com.lannevel.union.sdk.adapter.NoahAdapter;
import com.lannevel.union.sdk.adapter.SmbAdapter;
import com.lannevel.union.sdk.adapter.SspAdapter;
import com.lannevel.union.sdk.adapter.TtAdapter;

import java.util.List;

public final class SplashAdLoader implements AdLoadListener {
    private Handler handler;
    UnionSplashAd.UnionSplashAdListener splashListener;
    UnionAdSlot adSlot;
    /**
     * Passed to the gdt, tt, noah, ssp and smb adapters; the ks calls take no timeout.
     */
    long timeout;
    boolean waterfallEnabled;
    /**
     * Consumed from the head, one entry per waterfall request; removals change the list passed to
     * the constructor.
     */
    private List<AdSetting.Data.As.Wf.So> waterfallList;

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

    public SplashAdLoader(UnionAdSlot unionAdSlot, List<AdSetting.Data.As.Wf.So> list, UnionSplashAd.UnionSplashAdListener unionSplashAdListener, long timeout) {
        this.adSlot = unionAdSlot;
        this.splashListener = unionSplashAdListener;
        this.waterfallList = list;
        this.waterfallEnabled = true;
        this.timeout = timeout;
        // Tied to the main looper, so posted adapter calls run on the main thread.
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void requestAds(String source, String failedSource) {
        if (this.adSlot == null || this.splashListener == null) {
            return;
        }
        BLogger.d("UAD_LOG", "开屏广告位 " + this.adSlot.getSlotId() + " 用 " + source + " 补余");
        // Only the gdt branch sets an app id; ks and tt keep the slot's current one.
        this.adSlot.setAdCount(1);
        if ("__sdk__gdt".equals(source)) {
            this.adSlot.setAppId(AdUnionTool.getAdTool().getAppId("gdt"));
            this.adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(this.adSlot.getSlotId(), "gdt"));
            GdtAdapter.loadSplashAd(this.adSlot, this.splashListener, null, failedSource, this.timeout, this.waterfallEnabled);
        }
        else if ("__sdk__ks".equals(source)) {
            this.adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(this.adSlot.getSlotId(), "ks"));
            // Any tag other than the gdt and ks tags, including null, falls to the tt branch
            // below.
            KsAdapter.loadSplashAd(this.adSlot, this.splashListener, null, failedSource, this.waterfallEnabled);
        }
        else {
            this.adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(this.adSlot.getSlotId(), "tt"));
            TtAdapter.loadSplashAd(this.adSlot, this.splashListener, null, failedSource, this.timeout, this.waterfallEnabled);
        }
    }

    @Override
    public void requestAds(String failedSource) {
        if (this.adSlot == null || this.splashListener == null) {
            return;
        }
        // A missing slot or listener, or an empty list, ends the call with no callback.
        if (this.waterfallList == null || this.waterfallList.size() == 0) {
            return;
        }

        BLogger.d("UAD_SPLASH_LOG", "开屏瀑布流串行请求列表长度： " + this.waterfallList.size());
        // All reads of index 0 happen before the remove below, which would otherwise shift the
        // next entry into place.
        final String id = this.waterfallList.get(0).getId();
        final String si = this.waterfallList.get(0).getSi();
        BLogger.d("UAD_SPLASH_LOG", "瀑布流开屏广告位 " + this.adSlot.getSlotId() + " 用 " + id + " 补余 unitId=" + si);
        this.adSlot.setAdCount(1);
        this.adSlot.setWf_sort("" + this.waterfallList.get(0).getPos());
        this.adSlot.setWf_switch("1");
        this.adSlot.setValid_time(this.waterfallList.get(0).getVt());
        this.adSlot.setCpm(this.waterfallList.get(0).getCpm());
        // Removal happens before the post, so isFinished reflects it at once: with two entries it
        // is false after the first call and true after the second, even if neither load has
        // started.
        this.waterfallList.remove(0);
        // Guard so the post never runs on a null handler.
        if (this.handler == null) {
            this.handler = new Handler(Looper.getMainLooper());
        }
        // id and si are captured as finals, so the task uses the removed entry even though the
        // list has already moved on.
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                // Unit and app ids are written only when the task runs, after the sort, valid time
                // and cpm were already set on the calling thread.
                SplashAdLoader.this.adSlot.setUnitId(si);
                // An id not listed here consumes the entry but starts no load.
                if ("gdt".equals(id)) {
                    SplashAdLoader.this.adSlot.setAppId(AdUnionTool.getAdTool().getAppId("gdt"));
                    GdtAdapter.loadSplashAd(SplashAdLoader.this.adSlot, SplashAdLoader.this.splashListener, SplashAdLoader.this, failedSource, SplashAdLoader.this.timeout, SplashAdLoader.this.waterfallEnabled);
                }
                else if ("tt".equals(id)) {
                    SplashAdLoader.this.adSlot.setAppId(AdUnionTool.getAdTool().getAppId("tt"));
                    TtAdapter.loadSplashAd(SplashAdLoader.this.adSlot, SplashAdLoader.this.splashListener, SplashAdLoader.this, failedSource, SplashAdLoader.this.timeout, SplashAdLoader.this.waterfallEnabled);
                }
                else if ("ks".equals(id)) {
                    SplashAdLoader.this.adSlot.setAppId(AdUnionTool.getAdTool().getAppId("ks"));
                    KsAdapter.loadSplashAd(SplashAdLoader.this.adSlot, SplashAdLoader.this.splashListener, SplashAdLoader.this, failedSource, SplashAdLoader.this.waterfallEnabled);
                }
                else if ("noah".equals(id)) {
                    SplashAdLoader.this.adSlot.setAppId(AdUnionTool.getAdTool().getAppId("noah"));
                    NoahAdapter.loadSplashAd(SplashAdLoader.this.adSlot, SplashAdLoader.this.splashListener, SplashAdLoader.this, failedSource, SplashAdLoader.this.timeout, SplashAdLoader.this.waterfallEnabled);
                }
                else if ("ssp".equals(id)) {
                    SplashAdLoader.this.adSlot.setAppId(AdUnionTool.getAdTool().getAppId("ssp"));
                    SspAdapter.loadSplashAd(SplashAdLoader.this.adSlot, SplashAdLoader.this.splashListener, SplashAdLoader.this, failedSource, SplashAdLoader.this.timeout, SplashAdLoader.this.waterfallEnabled);
                }
                else if ("smb".equals(id)) {
                    SplashAdLoader.this.adSlot.setAppId(AdUnionTool.getAdTool().getAppId("smb"));
                    SmbAdapter.loadSplashAd(SplashAdLoader.this.adSlot, SplashAdLoader.this.splashListener, SplashAdLoader.this, failedSource, SplashAdLoader.this.timeout, SplashAdLoader.this.waterfallEnabled);
                }
            }
        });
    }

    @Override
    public boolean isFinished() {
        // True when the slot or listener is missing or the list is null or empty.
        if (this.adSlot != null && this.splashListener != null) {
            if (this.waterfallList != null && this.waterfallList.size() != 0) {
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
