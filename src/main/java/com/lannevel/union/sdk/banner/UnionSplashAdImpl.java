/*
 * Wraps one splash ad from one of several ad sources behind the UnionSplashAd interface. sourceTag
 * picks the source: the tt, ks and adx constructors set it together with the matching SDK ad,
 * while the String constructor relies on setters or the public winSplashAd field to supply an ad
 * that fits the tag. isValid first checks the ad's age against a timeout and then asks the source
 * SDK; render clears the given container and shows the ad through that source's path, wiring
 * reports and the interaction listener. Set the listener before render, because the adx and tt
 * paths capture it there.
 */
package com.lannevel.union.sdk.banner;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.SplashAd;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.lannevel.adx.sdk.LiquidSplashAd;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.download.GdtAdapter;
import com.lannevel.union.sdk.download.SmbAdapter;
import com.lannevel.union.sdk.report.AdReporter;
import com.lannevel.union.sdk.utils.UnionActivityUtils;
import com.qq.e.ads.splash.SplashAD;
import com.sigmob.windad.Splash.WindSplashAD;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 开屏广告，按来源分发到各平台的开屏实现
 */
public final class UnionSplashAdImpl implements UnionSplashAd {

    /**
     * Public, with no setter in this class, so callers assign the smb ad here directly; isValid
     * and render use it only under the smb tag.
     */
    public WindSplashAD winSplashAd;
    AdInfo adInfo;
    private static AtomicInteger loadCounter = new AtomicInteger(0);
    private static AtomicInteger showCounter = new AtomicInteger(0);
    private View vivoSplashView;
    private SplashAD gdtSplashAd;
    private InteractionListener interactionListener;
    private LiquidSplashAd liquidSplashAd;
    private com.noah.api.SplashAd noahSplashAd;
    private CSJSplashAd ttSplashAd;
    private SplashAd bdSplashAd;
    private KsSplashScreenAd ksSplashAd;
    /**
     * Compared against adx, tt, gdt, ssp, smb, ks and noah; any other value makes render return
     * false.
     */
    private String sourceTag;
    /**
     * Starting point for the age that getCacheTime and isValid compute.
     */
    private long createTime;

    /**
     * Leaves adInfo and every ad field empty, so only the tag decides which setter-supplied ad
     * render and isValid will look at.
     */
    public UnionSplashAdImpl(String source) {
        createTime = System.currentTimeMillis();
        adInfo = null;
        sourceTag = source;
    }

    /**
     * KS
     */
    public UnionSplashAdImpl(KsSplashScreenAd splashScreenAd, AdInfo adInfo) {
        createTime = System.currentTimeMillis();
        this.sourceTag = "ks";
        this.ksSplashAd = splashScreenAd;
        this.adInfo = adInfo;
    }

    /**
     * CSJ
     */
    public UnionSplashAdImpl(CSJSplashAd splashAd, AdInfo adInfo) {
        createTime = System.currentTimeMillis();
        this.sourceTag = "tt";
        this.ttSplashAd = splashAd;
        this.adInfo = adInfo;
    }

    /**
     * ADX
     */
    public UnionSplashAdImpl(LiquidSplashAd splashAd, AdInfo adInfo) {
        // The tag is fixed to "adx", so render takes the adx branch.
        createTime = System.currentTimeMillis();
        this.sourceTag = "adx";
        this.liquidSplashAd = splashAd;
        this.adInfo = adInfo;
    }

    @Override
    public AdInfo getAdInfo() {
        return adInfo;
    }

    @Override
    public SplashAd getBdSplashAd() {
        return bdSplashAd;
    }

    @Override
    public String getCacheTime() {
        // Whole seconds since creation, truncated: 125900 ms gives "125".
        return String.valueOf((System.currentTimeMillis() - createTime) / 1000);
    }

    @Override
    public String getCpm() {
        if (adInfo != null) {
            return adInfo.cpm;
        }
        // Without adInfo the price reads as "0".
        return "0";
    }

    @Override
    public String getId() {
        return adInfo != null ? adInfo.id : "";
    }

    @Override
    public InteractionListener getInteractionListener() {
        return interactionListener;
    }

    @Override
    public KsSplashScreenAd getKsSplashAd() {
        return ksSplashAd;
    }

    @Override
    public com.noah.api.SplashAd getNoahSplashAd() {
        return noahSplashAd;
    }

    @Override
    public SplashAD getSplashAD() {
        return gdtSplashAd;
    }

    @Override
    public CSJSplashAd getTTSplashAd() {
        return ttSplashAd;
    }

    @Override
    public View getVivoSplashView() {
        return vivoSplashView;
    }

    @Override
    public String getWfSort() {
        return adInfo == null ? "" : adInfo.wfSort;
    }

    @Override
    public boolean isValid() {
        // 默认有效期 10 分钟
        long adLife = adInfo != null && adInfo.timeout > 0 ? adInfo.timeout : 600000L;
        BLogger.d("UAD_LOG", "isValid time= " + adLife);

        // Expiry is inclusive: with adInfo.timeout of 30000, an ad aged exactly 30000 ms is
        // already invalid. A timeout of 0 or below, or a missing adInfo, falls back to 600000 ms.
        if ((System.currentTimeMillis() - createTime) >= adLife) {
            return false;
        }
        // Tags are compared case-sensitively here, while render ignores case. The tt and adx tags,
        // and any tag whose matching ad field is null, skip the SDK check and count as valid as
        // long as the ad is young enough.
        if ("gdt".equals(sourceTag) && gdtSplashAd != null) {
            return gdtSplashAd.isValid();
        } else if ("ssp".equals(sourceTag) && bdSplashAd != null) {
            return bdSplashAd.isReady();
        } else if ("noah".equals(sourceTag) && noahSplashAd != null) {
            return noahSplashAd.isValid();
        } else if ("smb".equals(sourceTag) && winSplashAd != null) {
            return winSplashAd.isReady();
        } else if ("ks".equals(sourceTag) && ksSplashAd != null) {
            return ksSplashAd.isAdEnable();
        } else {
            return true;
        }
    }

    @Override
    public boolean render(final ViewGroup container) {
        // A null container returns false before any report is sent.
        if (container == null) {
            return false;
        }
        // The adx path reports no render event, and the listener is read now and frozen into the
        // forwarder.
        if ("adx".equalsIgnoreCase(sourceTag) && liquidSplashAd != null) {
            InteractionListener listener = interactionListener;
            liquidSplashAd.setInteractionListener(new LiquidListenerForwarder(this, listener));
            // Cleared first so the container holds only this ad's view.
            container.removeAllViews();
            container.addView(liquidSplashAd.getView());
            return true;
        }
        if ("tt".equalsIgnoreCase(sourceTag) && ttSplashAd != null) {
            // The render report goes out before the listener and view are set up.
            AdReporter.reportRender(adInfo);
            InteractionListener listener = interactionListener;
            ttSplashAd.setSplashAdListener(new CsjListenerForwarder(this, listener));
            // 下载类广告
            if (ttSplashAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                // Only download-type ads get a download listener. A fresh one is made on each
                // render, so its one-shot start and finish reports can fire again after another
                // render.
                ttSplashAd.setDownloadListener(new DownloadListenerImpl(this));
            }

            container.removeAllViews();
            container.addView(ttSplashAd.getSplashView());
            return true;
        }
        if ("gdt".equalsIgnoreCase(sourceTag) && gdtSplashAd != null) {
            AdReporter.reportRender(adInfo);
            container.removeAllViews();
            // The gdt ad is shown through GdtAdapter, which also receives adInfo, instead of this
            // class adding a view itself.
            GdtAdapter.show(container, gdtSplashAd, adInfo);
            return true;
        }
        // 百度
        if ("ssp".equalsIgnoreCase(sourceTag) && bdSplashAd != null) {
            AdReporter.reportRender(adInfo);
            container.removeAllViews();
            bdSplashAd.show(container);
            return true;
        }
        // Sigmob
        if ("smb".equalsIgnoreCase(sourceTag) && winSplashAd != null) {
            AdReporter.reportRender(adInfo);
            container.removeAllViews();
            SmbAdapter.show(winSplashAd, container);
            return true;
        }
        if ("ks".equalsIgnoreCase(sourceTag) && ksSplashAd != null) {
            AdReporter.reportRender(adInfo);
            container.removeAllViews();
            // The ks view is built against the activity that UnionActivityUtils reports as
            // current. The callbacks below read the interactionListener field when they fire, so
            // unlike adx and tt, a listener set after render still receives them.
            View view = ksSplashAd.getView(UnionActivityUtils.getInstance().getCurrentActivity(), new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    AdReporter.reportClick(adInfo);
                    if (interactionListener != null) {
                        // No view is passed on ks click or show events.
                        interactionListener.onAdClick(null);
                    }
                }

                @Override
                public void onAdShowEnd() {
                    // The end of display maps to onAdTimeOver, matching the CSJ close.
                    AdReporter.reportClose(adInfo);
                    if (interactionListener != null) {
                        interactionListener.onAdTimeOver();
                    }
                }

                @Override
                public void onAdShowError(int code, String msg) {
                    // A show error is reported with the ad's posId and the ks tag, then forwarded
                    // as onAdSkip, the same callback a user skip gets.
                    AdReporter.reportError(adInfo.posId, "ks", code, msg);
                    if (interactionListener != null) {
                        interactionListener.onAdSkip();
                    }
                }

                @Override
                public void onAdShowStart() {
                    AdReporter.reportShow(adInfo);
                    if (interactionListener != null) {
                        interactionListener.onAdShow(null);
                    }
                }

                @Override
                public void onDownloadTipsDialogCancel() {

                }

                @Override
                public void onDownloadTipsDialogDismiss() {

                }

                @Override
                public void onDownloadTipsDialogShow() {

                }

                @Override
                public void onSkippedAd() {
                    AdReporter.reportSkip(adInfo);
                    if (interactionListener != null) {
                        interactionListener.onAdSkip();
                    }
                }
            });
            // Sized to fill the container in both directions.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(view);
            return true;
        }
        if ("noah".equalsIgnoreCase(sourceTag) && noahSplashAd != null) {
            AdReporter.reportRender(adInfo);
            container.removeAllViews();
            BLogger.d("UAD_LOG", "noah show...");
            noahSplashAd.showSplashAd(container);
            return true;
        }
        // Reached when no tag matches with a non-null ad: nothing is reported and nothing is
        // removed from the container.
        return false;
    }

    @Override
    public void setAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    @Override
    public void setBdSplashAd(SplashAd bdSplashAd) {
        this.bdSplashAd = bdSplashAd;
    }

    /**
     * @param interactionListener 设置广告互动监听回调
     */
    @Override
    public void setInteractionListener(InteractionListener interactionListener) {
        // For adx and tt ads this takes effect at the next render, since render copies the
        // listener into the forwarder.
        this.interactionListener = interactionListener;
    }

    @Override
    public void setNoahSplashAd(com.noah.api.SplashAd ad) {
        noahSplashAd = ad;
    }

    @Override
    public void setSplashAd(SplashAD ad) {
        gdtSplashAd = ad;
    }

    @Override
    public void setVivoSplashAdView(View view) {
        vivoSplashView = view;
    }

    @Override
    public String source() {
        // Read from adInfo rather than sourceTag, so it is null without adInfo and can differ from
        // the tag that render uses.
        return adInfo != null ? adInfo.source : null;
    }

}
