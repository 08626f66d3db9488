/*
 * Loads draw-video ads by stepping from one ad SDK to the next after a failure.
 * requestAds(failedSource) maps the failed source to the next SDK tag and forwards to
 * requestAds(source, failedSource), which fills the slot's ids and hands the load to the matching
 * adapter with this loader as its listener. A call counter marks the loader finished from the
 * second fallback request on. The other callbacks do nothing.
 */
package com.lannevel.union.sdk.loader;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.adapter.GdtAdapter;
import com.lannevel.union.sdk.adapter.KsAdapter;
import com.lannevel.union.sdk.adapter.TtAdapter;

import java.util.List;

public final class DrawVideoAdLoader implements AdLoadListener {
    private UnionDrawVideoAd.UnionDrawVideoAdListener drawListener;
    /**
     * Counts calls to requestAds(failedSource); once it reaches 2, finished is set.
     */
    private int requestCount;
    private boolean finished;
    private UnionAdSlot adSlot;

    @Override
    public void onRewardVerify(List<String> list, UnionRewardVideoAd unionRewardVideoAd) {
    }

    public DrawVideoAdLoader(UnionAdSlot unionAdSlot, UnionDrawVideoAd.UnionDrawVideoAdListener unionDrawVideoAdListener) {
        this.adSlot = unionAdSlot;
        this.drawListener = unionDrawVideoAdListener;
    }

    @Override
    public void requestAds(String failedSource) {
        this.requestCount++;
        // First call makes the count 1 and leaves finished false; the second makes it 2 and sets
        // finished, but that request is still sent.
        if (this.requestCount >= 2) {
            this.finished = true;
        }
        // pick the next sdk to try after the given one failed
        String nextSource = "tt".equalsIgnoreCase(failedSource) ? "__sdk__gdt" : "gdt".equalsIgnoreCase(failedSource) ? "__sdk__ks" : "__sdk__tt";
        // The match ignores case, and null or "ks" fall through to tt, giving the rotation tt to
        // gdt to ks to tt.
        requestAds(nextSource, failedSource);
    }

    @Override
    public void requestAds(String source, String failedSource) {
        // Without a slot or listener, nothing is requested and nothing is reported.
        if (this.adSlot == null || this.drawListener == null) {
            return;
        }
        // Only the gdt branch sets an app id; ks and tt keep whatever app id the slot already
        // holds.
        if ("__sdk__gdt".equals(source)) {
            this.adSlot.setAppId(AdUnionTool.getAdTool().getAppId("gdt"));
            this.adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(this.adSlot.getSlotId(), "gdt"));
            GdtAdapter.loadDrawAd(this.adSlot, this, this.drawListener, failedSource, false);
        } else if ("__sdk__ks".equals(source)) {
            this.adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(this.adSlot.getSlotId(), "ks"));
            KsAdapter.loadDrawAd(this.adSlot, this, this.drawListener, failedSource, false);
        } else {
            this.adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(this.adSlot.getSlotId(), "tt"));
            TtAdapter.loadDrawAd(this.adSlot, this, this.drawListener, failedSource, false);
        }
    }

    @Override
    public boolean isFinished() {
        return this.finished;
    }

    @Override
    public void onAdLoaded(Object ad) {
    }

    @Override
    public void onAdError(String message) {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public boolean handleError(int code, String message) {
        return false;
    }
}
