/*
 * Wraps one loaded video ad behind the UnionDrawVideoAd interface, whichever SDK it came from,
 * tagged by source as "tt", "ks", "adx" or "gdt". Each constructor stores one SDK ad object and
 * fixes the source, and most methods branch on that tag to pick the object to use.
 * setInteractionListener does the main work: it builds or fetches the ad view, forwards the SDK's
 * show, click, video and download callbacks to the caller's listeners and to AdReporter, and
 * signals render success. render then starts adx playback or the tt detail animation. In scene 1 a
 * static CountDownTimer shows the seconds left, and remainTime carries them across pause and
 * resume until release cancels everything.
 */
package com.lannevel.union.sdk.banner;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsDrawAd;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.LiquidDrawVideoAd;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.R;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.download.TtAdapter;
import com.lannevel.union.sdk.report.AdReporter;
import com.lannevel.union.sdk.reward.AdLoader;
import com.lannevel.union.sdk.ui.DrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.GDTDrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.KSDrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.TTDrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.UnionSDKDialog;
import com.lannevel.union.sdk.utils.UIUtils;
import com.lannevel.union.sdk.utils.UnionActivityUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance serves one ad for its whole life: it is built around a loaded SDK ad, given
 * listeners, rendered, shown, and finally released. The non-null ad field always matches the
 * source tag, and nearly every method checks both before touching an SDK object.
 */
public final class DrawVideoAdImpl implements UnionDrawVideoAd {
    /**
     * Each constructor sets exactly one of these five SDK ad fields. release nulls the adx, tt
     * draw feed and ks references, after which the getters for those sources fall through to their
     * empty results.
     */
    private KsDrawAd ksDrawAd;
    private TTDrawFeedAd ttDrawFeedAd;
    private TTNativeExpressAd ttExpressAd;
    private LiquidDrawVideoAd adxDrawAd;
    /**
     * Root view inflated by setInteractionListener for tt draw feed ads and by createGdtView for
     * gdt ads. getDrawView returns it for those two sources, so it is null before
     * setInteractionListener runs and again after release.
     */
    private View drawView;
    private NativeUnifiedADData gdtAdData;
    /**
     * Start of the current play stretch in epoch milliseconds, set on each start and resume, reset
     * to 0 on each pause.
     */
    long playStartTime = 0;
    /**
     * Set once by setInteractionListener, which returns early while this is non-null. SDK
     * callbacks read the field when they fire and check it for null, since release clears it while
     * the SDK may still deliver events.
     */
    UnionDrawVideoAd.InteractionListener interactionListener;
    /**
     * Receives the video progress and state events forwarded from every source except adx. The SDK
     * listeners read this field at callback time, so it can be set before or after
     * setInteractionListener and still take effect.
     */
    UnionDrawVideoAd.VideoListener videoListener;

    /**
     * Source tag fixed by the constructor. Methods compare it case-insensitively, and "tt" covers
     * both draw feed and express ads, which are told apart by which field is non-null.
     */
    private String source = "tt";
    /**
     * Epoch milliseconds at construction, the base for both getCacheTime and isValid.
     */
    private long createTime = 0;
    /**
     * Per-ad metadata such as id, title, cpm, slotId, expireTime and videoDuration in
     * milliseconds. It is passed to every AdReporter call, and the countdown and the
     * getVideoDuration conversion both read videoDuration from it.
     */
    AdInfo adInfo;

    /**
     * ttViewHolder backs the compact tt layout used in scenes 1, 2 and 3, while viewHolder backs
     * the tt detail layout used in every other scene. The ks countdown writes its label through
     * ksViewHolder.
     */
    TTDrawVideoAdViewHolder ttViewHolder;
    KSDrawVideoAdViewHolder ksViewHolder;
    /**
     * Slot the ad was loaded for. Every show callback passes it to AdLoader.preloadDrawAdWf, and
     * the tt draw feed constructor reads the scene from it.
     */
    UnionAdSlot adSlot;
    /**
     * Detail animation started by render for tt draw feed ads outside scenes 1 to 3. render
     * cancels any previous one before building a new one, and release cancels and drops it.
     */
    private Animator detailAnimator;
    DrawVideoAdViewHolder viewHolder = null;
    private GDTDrawVideoAdViewHolder gdtViewHolder;
    /**
     * Static, so a single countdown is shared by all instances: starting a countdown in any ad
     * cancels whatever timer was running, and release on any instance stops it too.
     */
    static CountDownTimer videoTimer;
    /**
     * Milliseconds left on the scene 1 countdown. Each start sets it to adInfo.videoDuration, and
     * each tick lowers it by 1000, so a resume can restart the timer from the point where the
     * pause stopped it. It stays 0 outside scene 1, which keeps every resume path from building a
     * timer there.
     */
    long remainTime;

    /**
     * Told about title clicks, and about the confirm dialog's download or cancel choice, for
     * download-type ads in the tt compact layout and in gdt scenes other than 0.
     */
    UnionDrawVideoAd.CustomItemClickListener customItemClickListener;

    /**
     * Layout mode. For tt draw feed ads, 1, 2 and 3 pick the compact layout and any other value
     * picks the detail layout. For gdt, 0 shows the app detail card in place of the title row.
     * Scene 1 adds the countdown, and scene 3 hides the info panel until it slides in. It keeps
     * its default 0 for adx and tt express ads, whose constructors never set it.
     */
    int scene;

    /**
     * tt draw feed ad. This is the only constructor that reads the scene from adSlot, so adSlot
     * must be non-null here.
     */
    public DrawVideoAdImpl(TTDrawFeedAd ttDrawFeedAd, AdInfo adInfo, UnionAdSlot adSlot) {
        source = "tt";
        this.ttDrawFeedAd = ttDrawFeedAd;
        this.adInfo = adInfo;
        this.createTime = System.currentTimeMillis();
        this.adSlot = adSlot;
        scene = adSlot.getScene();
    }

    /**
     * tt express ad. The SDK supplies the view, so nothing is inflated for it, and scene stays 0.
     */
    public DrawVideoAdImpl(TTNativeExpressAd ttExpressAd, AdInfo adInfo, UnionAdSlot adSlot) {
        source = "tt";
        this.ttExpressAd = ttExpressAd;
        this.adInfo = adInfo;
        this.createTime = System.currentTimeMillis();
        this.adSlot = adSlot;
    }

    /**
     * ks ad. The scene comes from the caller rather than from adSlot, and the view is requested
     * from the SDK for the current activity.
     */
    public DrawVideoAdImpl(KsDrawAd ksDrawAd, AdInfo adInfo, int scene, UnionAdSlot adSlot) {
        source = "ks";
        this.ksDrawAd = ksDrawAd;
        this.adInfo = adInfo;
        this.scene = scene;
        this.createTime = System.currentTimeMillis();
        this.adSlot = adSlot;
    }

    /**
     * adx ad. Its view, id, title and duration are read from the ad object itself rather than from
     * adInfo.
     */
    public DrawVideoAdImpl(LiquidDrawVideoAd nativeAd, AdInfo adInfo, UnionAdSlot adSlot) {
        source = "adx";
        this.adxDrawAd = nativeAd;
        this.adInfo = adInfo;
        this.createTime = System.currentTimeMillis();
        this.adSlot = adSlot;
    }

    /**
     * gdt ad. The scene comes from the caller, and setInteractionListener builds the view later
     * through createGdtView.
     */
    public DrawVideoAdImpl(NativeUnifiedADData data, AdInfo adInfo, int scene, UnionAdSlot adSlot) {
        source = "gdt";
        this.gdtAdData = data;
        this.adInfo = adInfo;
        this.scene = scene;
        this.adSlot = adSlot;
        this.createTime = System.currentTimeMillis();
    }

    /**
     * Destroys only the gdt and tt draw feed SDK objects and keeps every reference. release is the
     * call that destroys the adx and tt express ads and clears views and listeners, so tearing
     * down every source takes both calls.
     */
    @Override
    public void destroy() {
        if (gdtAdData != null) {
            gdtAdData.destroy();
        }
        if (ttDrawFeedAd != null) {
            ttDrawFeedAd.destroy();
        }

    }

    @Override
    public AdInfo getAdInfo() {
        return adInfo;
    }

    @Override
    public String getCacheTime() {
        // Whole seconds since construction, as a string. The division is on longs, so it
        // truncates: an age of 125,400 ms gives "125".
        return "" + (System.currentTimeMillis() - createTime) / 1000;
    }

    @Override
    public String getCpm() {
        // Returns the cpm string from adInfo as it stands, or "0" when adInfo is null.
        return adInfo != null ? adInfo.cpm : "0";
    }

    /**
     * tt draw feed and gdt ads return the view built by setInteractionListener, so they give null
     * before that call. tt express ads return the SDK's express view, and adx ads their own view.
     * ks ads ask the SDK for a view bound to the current activity on every call. The method gives
     * null when no branch matches, such as after release has nulled the ad.
     */
    @Override
    public View getDrawView() {
        if ("adx".equalsIgnoreCase(source)) {
            if (adxDrawAd != null) {
                return adxDrawAd.getView();
            }
        }

        if ("tt".equalsIgnoreCase(source) && ttDrawFeedAd != null) {
            return drawView;
        }
        if ("tt".equalsIgnoreCase(source) && ttExpressAd != null) {
            return ttExpressAd.getExpressAdView();
        }

        if ("ks".equalsIgnoreCase(source) && ksDrawAd != null) {
            return ksDrawAd.getDrawView(UnionActivityUtils.getInstance().getCurrentActivity());
        }

        if ("gdt".equalsIgnoreCase(source) && gdtAdData != null) {
            return drawView;
        }
        return null;
    }

    @Override
    public String getId() {
        // adx ads read the id from the ad object. Every other source, both tt kinds included, uses
        // adInfo.id. The method returns "" when the needed object is null.
        if ("adx".equalsIgnoreCase(source)) {
            if (adxDrawAd != null) {
                return adxDrawAd.getId();
            }
        }

        if ("tt".equalsIgnoreCase(source) && adInfo != null) {
            return adInfo.id;
        }
        if ("ks".equalsIgnoreCase(source) && adInfo != null) {
            return adInfo.id;
        }
        if ("gdt".equalsIgnoreCase(source) && adInfo != null) {
            return adInfo.id;
        }

        return "";
    }

    @Override
    public int getProType() {
        // -1 marks a missing adInfo, so callers can tell it apart from a real proType.
        return adInfo == null ? -1 : adInfo.proType;
    }

    @Override
    public String getSource() {
        return source;
    }

    @Override
    public String getTitle() {
        // Same selection as getId: adx asks the ad object, every other source reads adInfo.title,
        // and the method gives "" when neither is there.
        if ("adx".equalsIgnoreCase(source)) {
            if (adxDrawAd != null) {
                return adxDrawAd.getTitle();
            }
        }

        if ("tt".equalsIgnoreCase(source) && adInfo != null) {
            return adInfo.title;
        }
        if ("ks".equalsIgnoreCase(source) && adInfo != null) {
            return adInfo.title;
        }
        if ("gdt".equalsIgnoreCase(source) && adInfo != null) {
            return adInfo.title;
        }
        return "";
    }

    @Override
    public double getVideoDuration() {
        // adx returns the duration in whatever unit its ad reports it. The other sources convert
        // adInfo.videoDuration from milliseconds to seconds, so 15,000 gives 15.0. The method
        // returns 0 when the object is missing.
        if ("adx".equalsIgnoreCase(source)) {
            if (adxDrawAd != null) {
                return adxDrawAd.getDuration();
            }
        }

        if ("tt".equalsIgnoreCase(source) && adInfo != null) {
            return adInfo.videoDuration / 1000.0D;
        }
        if ("ks".equalsIgnoreCase(source) && adInfo != null) {
            return adInfo.videoDuration / 1000.0D;
        }
        if ("gdt".equalsIgnoreCase(source) && adInfo != null) {
            return adInfo.videoDuration / 1000.0D;
        }

        return 0;
    }

    @Override
    public String getWfSort() {
        return adInfo == null ? "" : adInfo.wfSort;
    }

    @Override
    public boolean isValid() {
        // The default lifetime is 20 minutes, 1,200,000 ms. A positive adInfo.expireTime, also in
        // milliseconds, replaces it, while zero or a negative value keeps the default. With
        // expireTime 600,000, an ad created 700,000 ms ago reports false.
        long expireTime = 20 * 60 * 1000;
        if (adInfo != null && adInfo.expireTime > 0) {
            expireTime = adInfo.expireTime;
        }
        return (System.currentTimeMillis() - createTime) < expireTime;
    }

    @Override
    public void release() {
        if (adxDrawAd != null) {
            adxDrawAd.destroy();
            adxDrawAd = null;
        }
        if (ttDrawFeedAd != null) {
            ttDrawFeedAd = null;
        }
        if (ttExpressAd != null) {
            ttExpressAd.destroy();
        }
        if (ksDrawAd != null) {
            ksDrawAd = null;
        }
        viewHolder = null;
        gdtViewHolder = null;
        drawView = null;
        if (detailAnimator != null) {
            detailAnimator.cancel();
            detailAnimator = null;
        }
        if (videoTimer != null) {
            videoTimer.cancel();
            videoTimer = null;
        }

        interactionListener = null;
        videoListener = null;
        customItemClickListener = null;
    }

    /**
     * Starts playback for adx ads and replays the detail-card animation for tt draw feed ads
     * outside scenes 1 to 3. For every other source and scene it does nothing.
     */
    @Override
    public void render() {
        if ("adx".equalsIgnoreCase(source)) {
            if (adxDrawAd != null) {
                // startVideo is posted to the main looper, so it runs on the UI thread whichever
                // thread calls render.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        adxDrawAd.startVideo();
                    }
                });
                return;
            }
        }
        if ("tt".equalsIgnoreCase(source) && ttDrawFeedAd != null) {

            // setInteractionListener must run first, because it is the only place that creates
            // viewHolder for these scenes.
            if (scene != 1 && scene != 2 && scene != 3) {
                // Cancelling the old animator first keeps a repeated render from running two
                // detail animations on the same views at once.
                if (detailAnimator != null) {
                    detailAnimator.cancel();
                    detailAnimator = null;
                }

                // Puts the views back to their state before the animation. The action button is
                // hidden and unselected, the card is hidden and shifted 1000 px left, and the
                // detail block is back at 0. Each render therefore replays the reveal from the
                // start.
                viewHolder.btn_video_ad_action.setVisibility(View.GONE);
                viewHolder.rl_ad_detail_card.setVisibility(View.GONE);
                viewHolder.rl_ad_detail_card.setTranslationX(-1000);
                viewHolder.rl_ad_detail_card.clearAnimation();
                viewHolder.ll_ad_detail.setTranslationX(0);
                viewHolder.ll_ad_detail.clearAnimation();
                viewHolder.btn_video_ad_action.setSelected(false);
                // The listener and its runnables keep this holder, as release clears the field.
                final DrawVideoAdViewHolder holder = viewHolder;
                // The animator resource moves ll_ad_detail, and its start and end hooks stage the
                // rest of the reveal.
                detailAnimator = AnimatorInflater.loadAnimator(AdTool.getAdTool().getContext(), R.animator.draw_video_detail_anim);
                detailAnimator.setTarget(holder.ll_ad_detail);
                detailAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // The action button appears 3 s after the animation starts and switches to
                        // its selected look at 5 s. new Handler() binds to the looper of the
                        // calling thread, so render has to run on a looper thread, such as the
                        // main thread.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                holder.btn_video_ad_action.setVisibility(View.VISIBLE);
                            }
                        }, 3000);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                holder.btn_video_ad_action.setSelected(true);
                            }
                        }, 5000);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Once the detail block's animation ends, the card is made visible and
                        // slides from -1000 px back to 0 over 300 ms.
                        holder.rl_ad_detail_card.setVisibility(View.VISIBLE);
                        holder.rl_ad_detail_card.animate().translationX(0).setDuration(300).start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                detailAnimator.start();
            }
        }

    }

    @Override
    public void resume() {
        if (gdtAdData != null) {
            gdtAdData.resume();
        }
    }

    @Override
    public void setAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    @Override
    public void setCustomItemClickListener(UnionDrawVideoAd.CustomItemClickListener listener) {
        customItemClickListener = listener;
    }

    /**
     * Wires the ad to the caller. For each source it builds or fetches the view and attaches SDK
     * callbacks that forward to interactionListener, videoListener and AdReporter. It reports
     * render success at once for tt draw feed, gdt and ks ads. For adx and tt express ads, success
     * arrives later from the SDK's render call.
     */
    @Override
    public void setInteractionListener(final UnionDrawVideoAd.InteractionListener listener) {
        // Only the first listener is kept. Later calls return before touching the ad, so the SDK
        // callbacks and views are never registered or inflated twice.
        if (interactionListener != null) {
            return;
        }
        this.interactionListener = listener;
        if ("adx".equalsIgnoreCase(source)) {
            if (adxDrawAd != null) {
                // For adx only the render success is passed on; the show, click and failure
                // callbacks are left empty here.
                adxDrawAd.setInteractionListener(new LiquidDrawVideoAd.InteractionListener() {
                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        listener.onRenderSuccess(view, width, height);
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {

                    }

                    @Override
                    public void onAdShow(View view, int type) {

                    }

                    @Override
                    public void onAdClicked(View view, int type) {

                    }
                });
                // The adx render is triggered after the listener is set, so its success callback
                // reaches the caller.
                adxDrawAd.render();
                return;
            }
        }
        if ("tt".equalsIgnoreCase(source)) {
            if (ttDrawFeedAd != null) {
                // Scenes 1, 2 and 3 use the compact layout, with a title row, an action row and an
                // optional countdown. Every other scene uses the detail layout built in the else
                // branch below.
                if (scene == 1 || scene == 2 || scene == 3) {
                    if (ttDrawFeedAd != null) {
                        Context context = AdUnionTool.getAdTool().getContext();
                        ttDrawFeedAd.setCanInterruptVideoPlay(true);
                        drawView = LayoutInflater.from(context).inflate(R.layout.listitem_tt_ad_draw_video, null);
                        ttViewHolder = new TTDrawVideoAdViewHolder(drawView);
                        // Scene 3 starts with the info panel hidden, and showAdInfoDelayed slides
                        // it in after the show callback.
                        if (scene == 3) {
                            ttViewHolder.adInfoContainer.setVisibility(View.GONE);
                        } else {
                            ttViewHolder.adInfoContainer.setVisibility(View.VISIBLE);
                        }
                        ttViewHolder.video_layout.setVisibility(View.VISIBLE);
                        View videoView = ttDrawFeedAd.getAdView();
                        ttDrawFeedAd.setCanInterruptVideoPlay(true);
                        // The cover is loaded with Glide into img_thumb only when the SDK gives
                        // both a cover image and a URL.
                        if (ttDrawFeedAd.getVideoCoverImage() != null && ttDrawFeedAd.getVideoCoverImage().getImageUrl() != null) {
                            Glide.with(context).load(ttDrawFeedAd.getVideoCoverImage().getImageUrl()).into(ttViewHolder.img_thumb);
                        }

                        ttViewHolder.ad_title.setText(ttDrawFeedAd.getTitle());
                        // The action label depends on whether the SDK marks the ad as a download
                        // type.
                        ttViewHolder.ad_action.setText(ttDrawFeedAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD ? R.string.feed_ad_action_download : R.string.feed_ad_action_landing);
                        // Scene 1 shows the countdown label only when adInfo has a positive
                        // duration, and uses the ad_draw_reward_desc string as the description.
                        // Scenes 2 and 3 hide the countdown and repeat the title as the
                        // description.
                        if (scene == 1) {
                            if (adInfo != null && adInfo.videoDuration > 0) {
                                ttViewHolder.ad_video_time.setVisibility(View.VISIBLE);
                            } else {
                                ttViewHolder.ad_video_time.setVisibility(View.GONE);
                            }
                            ttViewHolder.tv_ad_desc.setText(context.getResources().getString(R.string.ad_draw_reward_desc));
                        } else {
                            ttViewHolder.ad_video_time.setVisibility(View.GONE);
                            ttViewHolder.tv_ad_desc.setText(ttDrawFeedAd.getTitle());
                        }

                        // clickViews are handed to the SDK as click areas, and creativeViews stays
                        // empty. For non-download ads the title row becomes one of those areas.
                        // For download ads it instead opens a confirm dialog.
                        List<View> clickViews = new ArrayList<>();
                        clickViews.add(ttViewHolder.layout_container_ad);
                        List<View> creativeViews = new ArrayList<>();
                        if (ttDrawFeedAd.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                            clickViews.add(ttViewHolder.layoutTitle);
                        } else {
                            ttViewHolder.layoutTitle.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    BLogger.d("UAD_LOG", "gdtAdViewHolder.layoutTitle click");
                                    // The dialog's download button calls performClick on
                                    // layoutAction, which is registered with the SDK below, so the
                                    // SDK's own download flow starts only after the user confirms.
                                    Dialog dialog = UnionSDKDialog.showDownloadSureDialog(context,
                                            new UnionSDKDialog.OnDownloadDialogBtnClickListener() {
                                                @Override
                                                public void onDownload() {
                                                    ttViewHolder.layoutAction.performClick();
                                                    if (customItemClickListener != null) {
                                                        customItemClickListener.onDownload();
                                                    }
                                                }

                                                @Override
                                                public void onCancel() {
                                                    if (customItemClickListener != null) {
                                                        customItemClickListener.onCancel();
                                                    }
                                                }
                                            }, adInfo);
                                    // The custom listener hears of the title click, with the SDK
                                    // interaction type, before the dialog is shown.
                                    if (customItemClickListener != null) {
                                        customItemClickListener.onTitleClick(ttDrawFeedAd.getInteractionType());
                                    }
                                    // The dialog is shown only while the current activity exists
                                    // and is neither destroyed nor finishing, because a dialog
                                    // needs a live activity window.
                                    if (UnionActivityUtils.getInstance().getCurrentActivity() != null &&
                                            !UnionActivityUtils.getInstance().getCurrentActivity().isDestroyed() &&
                                            !UnionActivityUtils.getInstance().getCurrentActivity().isFinishing()
                                    ) {
                                        dialog.show();
                                    }

                                }
                            });
                        }
                        clickViews.add(ttViewHolder.layoutAction);
                        // The SDK watches layout_container_ad. onAdClicked is left empty, so
                        // clicks are reported and forwarded only from onAdCreativeClick.
                        ttDrawFeedAd.registerViewForInteraction(ttViewHolder.layout_container_ad, clickViews, creativeViews, new TTNativeAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, TTNativeAd ttNativeAd) {

                            }

                            @Override
                            public void onAdShow(TTNativeAd ttNativeAd) {
                                if (interactionListener != null) {
                                    interactionListener.onAdShow(null, 0);
                                }
                                AdReporter.reportShow(adInfo);
                                AdReporter.reportExposure(adInfo);
                                AdLoader.getInstance().preloadDrawAdWf(adSlot);
                                showAdInfoDelayed(ttViewHolder != null ? ttViewHolder.adInfoContainer : null);
                            }

                            @Override
                            public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
                                AdReporter.reportClick(adInfo);
                                if (interactionListener != null) {
                                    interactionListener.onAdClick(view, 0);
                                }
                            }
                        });


                        // Forwards the SDK video events to videoListener, keeps playStartTime for
                        // the play-duration reports, and runs the scene 1 countdown.
                        ttDrawFeedAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
                            @Override
                            public void onProgressUpdate(long current, long duration) {
                                if (videoListener != null) {
                                    videoListener.onProgressUpdate(current, duration);
                                }
                            }

                            @Override
                            public void onVideoAdComplete(TTFeedAd ad) {
                                AdReporter.reportVideoComplete(adInfo);
                                if (videoListener != null) {
                                    videoListener.onVideoAdComplete();
                                }
                            }

                            @Override
                            public void onVideoAdContinuePlay(TTFeedAd ad) {
                                playStartTime = System.currentTimeMillis();
                                if (videoListener != null) {
                                    videoListener.onVideoAdContinuePlay();
                                }
                                // Continuing rebuilds the scene 1 countdown from remainTime, as
                                // the ks and gdt resumes do.
                                if (scene == 1 && remainTime > 0) {
                                    if (videoTimer != null) {
                                        videoTimer.cancel();
                                    }
                                    // Any running timer is cancelled first, since only the one
                                    // static timer may tick.
                                    videoTimer = new CountDownTimer(remainTime, 1000) {
                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                            try {
                                                // Each tick lowers remainTime by one second, so it
                                                // always holds the time left when a pause cancels
                                                // the timer.
                                                remainTime = remainTime - 1000;
                                                if (millisUntilFinished < 0) {
                                                    ttViewHolder.ad_video_time.setText("0s");
                                                } else {
                                                    // The label shows truncated whole seconds, so 9,400
                                                    // ms left shows "9s". A negative value is shown as
                                                    // "0s".
                                                    ttViewHolder.ad_video_time.setText(millisUntilFinished / 1000 + "s");
                                                }
                                            } catch (Exception ignored) {
                                            }
                                            BLogger.d("UAD_LOG", "downTime=" + millisUntilFinished);
                                        }

                                        @Override
                                        public void onFinish() {
                                        }
                                    };
                                    videoTimer.start();
                                }
                            }

                            @Override
                            public void onVideoAdPaused(TTFeedAd ad) {
                                // Reports the time since the last start or resume, then resets
                                // playStartTime so each stretch of play is reported once. For
                                // example, a start at 10,000 ms and a pause at 16,500 ms reports
                                // 6,500 ms.
                                AdReporter.reportPlayDuration(adInfo, System.currentTimeMillis() - playStartTime);
                                playStartTime = 0;
                                if (videoListener != null) {
                                    videoListener.onVideoAdPaused();
                                }
                                // Cancelling the timer leaves remainTime at its last value, ready
                                // for the next continue.
                                if (videoTimer != null) {
                                    videoTimer.cancel();
                                }
                            }

                            @Override
                            public void onVideoAdStartPlay(TTFeedAd ad) {
                                playStartTime = System.currentTimeMillis();
                                if (videoListener != null) {
                                    videoListener.onVideoAdStartPlay();
                                }

                                // Scene 1 with a positive duration starts a fresh countdown from
                                // the full adInfo.videoDuration. It replaces any timer still
                                // running from another ad or from an earlier start.
                                if (scene == 1 && adInfo != null && adInfo.videoDuration > 0) {
                                    if (videoTimer != null) {
                                        videoTimer.cancel();
                                        videoTimer = null;
                                    }

                                    // For example, 15,000 ms with six ticks before a pause leaves
                                    // remainTime at 9,000, and the next continue builds a 9,000 ms
                                    // timer.
                                    remainTime = (long) adInfo.videoDuration;

                                    videoTimer = new CountDownTimer(remainTime, 1000) {
                                        @Override
                                        public void onTick(long millisUntilFinished) {

                                            try {

                                                remainTime = remainTime - 1000;
                                                if (millisUntilFinished < 0) {
                                                    ttViewHolder.ad_video_time.setText("0s");
                                                } else {
                                                    ttViewHolder.ad_video_time.setText(millisUntilFinished / 1000 + "s");
                                                }

                                            } catch (Exception ignored) {

                                            }
                                            BLogger.d("UAD_LOG", "downTime=" + millisUntilFinished);
                                        }

                                        @Override
                                        public void onFinish() {

                                        }
                                    };
                                    videoTimer.start();
                                }
                            }

                            @Override
                            public void onVideoError(int errorCode, int extraCode) {
                                if (videoListener != null) {
                                    videoListener.onVideoError(errorCode, extraCode);
                                }
                                // The error is reported with the slot id, the source tag, the
                                // fixed code 60009, and the two SDK codes joined as
                                // "errorCode:extraCode", such as "5:2".
                                AdReporter.reportVideoError(adInfo.slotId, "tt", 60009, errorCode + ":" + extraCode);
                            }

                            @Override
                            public void onVideoLoad(TTFeedAd ad) {
                                if (videoListener != null) {
                                    videoListener.onVideoLoad();
                                }
                            }
                        });
                        // A download listener is attached only for download-type ads.
                        if (ttDrawFeedAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                            ttDrawFeedAd.setDownloadListener(new TTAppDownloadListener() {
                                private boolean activeReported;
                                private boolean finishedReported;

                                @Override
                                public void onIdle() {

                                }

                                // onDownloadActive fires again as progress changes. The flag makes
                                // the start report happen once per listener.
                                @Override
                                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                                    if (!activeReported) {
                                        AdReporter.reportDownloadStart(adInfo);
                                        activeReported = true;
                                    }
                                }

                                @Override
                                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                                }

                                @Override
                                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                                }

                                @Override
                                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                                    // The finish is reported once. TtAdapter hears of the finished
                                    // download only when adInfo exists.
                                    if (!finishedReported) {
                                        AdReporter.reportDownloadFinish(adInfo);
                                        if (adInfo != null) {
                                            TtAdapter.onDownloadFinished(adInfo.downloadInfo, adInfo);
                                        }
                                        finishedReported = true;
                                    }
                                }

                                @Override
                                public void onInstalled(String fileName, String appName) {

                                }
                            });
                        }
                        // Clearing video_layout before adding the view keeps it holding a single
                        // SDK video view.
                        ttViewHolder.video_layout.removeAllViews();
                        ttViewHolder.video_layout.addView(videoView);
                    }

                } else {
                    if (ttDrawFeedAd != null) {
                        Context context = AdUnionTool.getAdTool().getContext();
                        ttDrawFeedAd.setCanInterruptVideoPlay(true);
                        // The detail layout holds the icons, the title, a description with an
                        // inline logo, a progress bar, the detail card and the action buttons,
                        // which render animates later.
                        drawView = LayoutInflater.from(context).inflate(R.layout.listitem_ad_draw_video, null);
                        viewHolder = new DrawVideoAdViewHolder(drawView);
                        viewHolder.video_layout.setVisibility(View.VISIBLE);
                        View videoView = ttDrawFeedAd.getAdView();
                        ttDrawFeedAd.setCanInterruptVideoPlay(true);
                        // Both icon views load the SDK icon URL with Glide. When there is no icon
                        // URL, they fall back to the SDK's ad logo bitmap.
                        if (ttDrawFeedAd.getIcon() != null && ttDrawFeedAd.getIcon().getImageUrl() != null) {
                            Glide.with(context).load(ttDrawFeedAd.getIcon().getImageUrl()).into(viewHolder.iv_head_icon);
                            Glide.with(context).load(ttDrawFeedAd.getIcon().getImageUrl()).into(viewHolder.iv_app_icon);
                        } else {
                            viewHolder.iv_head_icon.setImageBitmap(ttDrawFeedAd.getAdLogo());
                            viewHolder.iv_app_icon.setImageBitmap(ttDrawFeedAd.getAdLogo());
                        }

                        if (ttDrawFeedAd.getVideoCoverImage() != null && ttDrawFeedAd.getVideoCoverImage().getImageUrl() != null) {
                            Glide.with(context).load(ttDrawFeedAd.getVideoCoverImage().getImageUrl()).into(viewHolder.img_thumb);
                        }

                        viewHolder.user_nick_name.setText(ttDrawFeedAd.getTitle());
                        viewHolder.tv_app_name.setText(ttDrawFeedAd.getTitle());
                        viewHolder.tv_desc.setText(ttDrawFeedAd.getDescription());
                        viewHolder.tv_app_desc.setText(ttDrawFeedAd.getDescription());
                        // The inline logo is sized to 28 by 16 dp, converted with dpToPx.
                        Drawable drawable = context.getResources().getDrawable(R.mipmap.draw_video_ad_logo_icon);
                        drawable.setBounds(0, 0, dpToPx(context, 28f), dpToPx(context, 16));
                        ImageSpan imageSpan = new ImageSpan(drawable);
                        // The ImageSpan covers characters 1 to 3 of " ad", so the two letters are
                        // drawn as the logo after a leading space. The result is appended after
                        // the description.
                        SpannableString spannableString = new SpannableString(" ad");
                        spannableString.setSpan(imageSpan, 1, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        viewHolder.tv_desc.append(spannableString);
                        viewHolder.video_layout.removeAllViews();
                        viewHolder.video_layout.addView(videoView);
                        // The SDK duration is in seconds, so a 15.5 s video sets the bar's max to
                        // 15,500.
                        int duration = (int) (ttDrawFeedAd.getVideoDuration() * 1000.0D);
                        viewHolder.pb_ad.setMax(duration);
                        // The video's progress, in milliseconds too, fills the bar; the listener
                        // keeps this holder, as release clears the field.
                        final DrawVideoAdViewHolder holder = viewHolder;
                        // Close slides the detail card 1000 px left over 300 ms. If it ends at
                        // -1000, the detail block slides back to 0, which reverses the reveal that
                        // render plays.
                        viewHolder.iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                viewHolder.rl_ad_detail_card.animate().translationX(-1000).setDuration(300).setListener(new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        if (viewHolder.rl_ad_detail_card.getTranslationX() == -1000) {
                                            viewHolder.ll_ad_detail.animate().translationX(0).setDuration(300).start();
                                        }
                                    }

                                    @Override
                                    public void onAnimationCancel(Animator animation) {

                                    }

                                    @Override
                                    public void onAnimationRepeat(Animator animation) {

                                    }
                                }).start();
                            }
                        });
                        // tv_video_ad_action is selected from the start, while btn_video_ad_action
                        // becomes selected only 5 s into render's animation.
                        viewHolder.tv_video_ad_action.setSelected(true);
                        // When the SDK button text equals the view_detail string, " >" is appended
                        // to both action labels. Otherwise the text is used unchanged.
                        if (context.getResources().getString(R.string.view_detail).equals(ttDrawFeedAd.getButtonText())) {
                            viewHolder.btn_video_ad_action.setText(ttDrawFeedAd.getButtonText() + " >");
                            viewHolder.tv_video_ad_action.setText(ttDrawFeedAd.getButtonText() + " >");
                        } else {
                            viewHolder.btn_video_ad_action.setText(ttDrawFeedAd.getButtonText());
                            viewHolder.tv_video_ad_action.setText(ttDrawFeedAd.getButtonText());
                        }
                        // The container and both action views are SDK click areas, and
                        // creativeViews stays empty.
                        List<View> clickViews = new ArrayList<>();
                        clickViews.add(viewHolder.layout_container_ad);
                        List<View> creativeViews = new ArrayList<>();
                        clickViews.add(viewHolder.btn_video_ad_action);
                        clickViews.add(viewHolder.tv_video_ad_action);
                        ttDrawFeedAd.registerViewForInteraction(viewHolder.layout_container_ad, clickViews, creativeViews, new TTNativeAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, TTNativeAd ttNativeAd) {

                            }

                            @Override
                            public void onAdShow(TTNativeAd ttNativeAd) {
                                if (interactionListener != null) {
                                    interactionListener.onAdShow(null, 0);
                                }
                                AdReporter.reportShow(adInfo);
                                AdReporter.reportExposure(adInfo);
                                AdLoader.getInstance().preloadDrawAdWf(adSlot);
                            }

                            @Override
                            public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
                                AdReporter.reportClick(adInfo);
                                if (interactionListener != null) {
                                    interactionListener.onAdClick(view, 0);
                                }
                            }
                        });
                        ttDrawFeedAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
                            @Override
                            public void onProgressUpdate(long current, long duration) {
                                // Each progress update also advances the bar, using the holder
                                // kept above.
                                holder.pb_ad.setProgress((int) current);
                                if (videoListener != null) {
                                    videoListener.onProgressUpdate(current, duration);
                                }
                            }

                            @Override
                            public void onVideoAdComplete(TTFeedAd ad) {
                                AdReporter.reportVideoComplete(adInfo);
                                if (videoListener != null) {
                                    videoListener.onVideoAdComplete();
                                }

                            }

                            @Override
                            public void onVideoAdContinuePlay(TTFeedAd ad) {
                                playStartTime = System.currentTimeMillis();
                                if (videoListener != null) {
                                    videoListener.onVideoAdContinuePlay();
                                }
                            }

                            @Override
                            public void onVideoAdPaused(TTFeedAd ad) {
                                AdReporter.reportPlayDuration(adInfo, System.currentTimeMillis() - playStartTime);
                                playStartTime = 0;
                                if (videoListener != null) {
                                    videoListener.onVideoAdPaused();
                                }
                            }

                            @Override
                            public void onVideoAdStartPlay(TTFeedAd ad) {
                                playStartTime = System.currentTimeMillis();
                                if (videoListener != null) {
                                    videoListener.onVideoAdStartPlay();
                                }
                            }

                            @Override
                            public void onVideoError(int errorCode, int extraCode) {
                                if (videoListener != null) {
                                    videoListener.onVideoError(errorCode, extraCode);
                                }
                                AdReporter.reportVideoError(adInfo.slotId, "tt", 60009, errorCode + ":" + extraCode);
                            }

                            @Override
                            public void onVideoLoad(TTFeedAd ad) {
                                if (videoListener != null) {
                                    videoListener.onVideoLoad();
                                }
                            }
                        });
                        if (ttDrawFeedAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                            ttDrawFeedAd.setDownloadListener(new TTAppDownloadListener() {
                                private boolean activeReported;
                                private boolean finishedReported;

                                @Override
                                public void onIdle() {

                                }

                                @Override
                                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                                    if (!activeReported) {
                                        AdReporter.reportDownloadStart(adInfo);
                                        activeReported = true;
                                    }
                                }

                                @Override
                                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                                }

                                @Override
                                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                                }

                                @Override
                                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                                    if (!finishedReported) {
                                        AdReporter.reportDownloadFinish(adInfo);
                                        if (adInfo != null) {
                                            TtAdapter.onDownloadFinished(adInfo.downloadInfo, adInfo);
                                        }
                                        finishedReported = true;
                                    }
                                }

                                @Override
                                public void onInstalled(String fileName, String appName) {

                                }
                            });
                        }
                    }
                }
                // For tt draw feed ads, success is signalled at once with the inflated view and
                // zero width and height. listener must be non-null on this path and on the gdt
                // path, which do not check it the way the ks path does.
                listener.onRenderSuccess(drawView, 0, 0);
                return;
            }
        }

        if ("gdt".equalsIgnoreCase(source)) {
            if (gdtAdData != null) {
                // The gdt view is built and bound synchronously, so success is reported right
                // away.
                drawView = createGdtView(gdtAdData);
                listener.onRenderSuccess(drawView, 0, 0);
                return;
            }
        }
        // tt express ads render asynchronously. All callbacks are set before render so that its
        // success or failure, and every later event, reach the listeners.
        if ("tt".equalsIgnoreCase(source) && ttExpressAd != null) {
            ttExpressAd.setCanInterruptVideoPlay(true);
            ttExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    if (interactionListener != null) {
                        interactionListener.onAdClick(view, type);
                    }
                    AdReporter.reportClick(adInfo);
                }

                @Override
                public void onAdShow(View view, int type) {
                    if (interactionListener != null) {
                        interactionListener.onAdShow(view, type);
                    }
                    AdReporter.reportShow(adInfo);
                    AdReporter.reportExposure(adInfo);
                    AdLoader.getInstance().preloadDrawAdWf(adSlot);
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    // Render failure is passed to the caller but not reported to AdReporter.
                    if (interactionListener != null) {
                        interactionListener.onRenderFail(view, msg, code);
                    }
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    if (interactionListener != null) {
                        interactionListener.onRenderSuccess(view, width, height);
                    }
                }
            });
            ttExpressAd.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
                @Override
                public void onVideoLoad() {
                    if (videoListener != null) {
                        videoListener.onVideoLoad();
                    }
                }

                @Override
                public void onVideoError(int errorCode, int extraCode) {
                    if (videoListener != null) {
                        videoListener.onVideoError(errorCode, extraCode);
                    }
                    AdReporter.reportVideoError(adInfo.slotId, "tt", 60009, errorCode + ":" + extraCode);
                }

                @Override
                public void onVideoAdStartPlay() {
                    playStartTime = System.currentTimeMillis();
                    if (videoListener != null) {
                        videoListener.onVideoAdStartPlay();
                    }
                }

                @Override
                public void onVideoAdPaused() {
                    // Same play-duration report as the draw feed path; express ads run no
                    // countdown.
                    AdReporter.reportPlayDuration(adInfo, System.currentTimeMillis() - playStartTime);
                    playStartTime = 0;
                    if (videoListener != null) {
                        videoListener.onVideoAdPaused();
                    }
                }

                @Override
                public void onVideoAdContinuePlay() {
                    playStartTime = System.currentTimeMillis();
                    if (videoListener != null) {
                        videoListener.onVideoAdContinuePlay();
                    }
                }

                @Override
                public void onProgressUpdate(long current, long duration) {
                    if (videoListener != null) {
                        videoListener.onProgressUpdate(current, duration);
                    }
                }

                @Override
                public void onVideoAdComplete() {
                    AdReporter.reportVideoComplete(adInfo);
                    if (videoListener != null) {
                        videoListener.onVideoAdComplete();
                    }
                }

                @Override
                public void onClickRetry() {

                }
            });
            if (ttExpressAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                ttExpressAd.setDownloadListener(new TTAppDownloadListener() {
                    private boolean activeReported;
                    private boolean finishedReported;

                    @Override
                    public void onIdle() {
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        if (!activeReported) {
                            AdReporter.reportDownloadStart(adInfo);
                            activeReported = true;
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        if (!finishedReported) {
                            AdReporter.reportDownloadFinish(adInfo);
                            if (adInfo != null) {
                                TtAdapter.onDownloadFinished(adInfo.downloadInfo, adInfo);
                            }
                            finishedReported = true;
                        }
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                    }
                });
            }
            // render is called only after every listener is attached.
            ttExpressAd.render();
            return;
        }
        // ks success is reported before the interaction listener is attached. It uses the SDK view
        // for the current activity, the screen width in dp from UIUtils.getScreenWidthDp and the
        // height from UIUtils.getHeight.
        if ("ks".equalsIgnoreCase(source) && ksDrawAd != null) {
            if (listener != null) {
                float width = UIUtils.getScreenWidthDp(UnionActivityUtils.getInstance().getCurrentActivity());
                float height = UIUtils.getHeight(UnionActivityUtils.getInstance().getCurrentActivity());
                listener.onRenderSuccess(ksDrawAd.getDrawView(UnionActivityUtils.getInstance().getCurrentActivity()), width, height);
            }
            ksDrawAd.setAdInteractionListener(new KsDrawAd.AdInteractionListener() {
                @Override
                public void onAdClicked() {
                    if (interactionListener != null) {
                        interactionListener.onAdClick(null,0);
                    }
                    AdReporter.reportClick(adInfo);
                }

                @Override
                public void onAdShow() {
                    if (interactionListener != null) {
                        interactionListener.onAdShow(null,0);
                    }
                    AdReporter.reportShow(adInfo);
                    AdReporter.reportExposure(adInfo);
                    AdLoader.getInstance().preloadDrawAdWf(adSlot);
                }

                @Override
                public void onVideoPlayStart() {
                    playStartTime = System.currentTimeMillis();
                    if (videoListener != null) {
                        videoListener.onVideoAdStartPlay();
                    }

                    BLogger.d("UAD_LOG", "onVideoPlayStart");

                    // Same scene 1 countdown as the tt path, with the label written through
                    // ksViewHolder.
                    if (scene == 1 && adInfo != null && adInfo.videoDuration > 0) {
                        if (videoTimer != null) {
                            videoTimer.cancel();
                            videoTimer = null;
                        }

                        remainTime = (long) adInfo.videoDuration;
                        videoTimer = new CountDownTimer(remainTime, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {

                                // Label updates sit in try blocks, so an exception while setting
                                // the text is swallowed and the tick still logs.
                                try {

                                    remainTime = remainTime - 1000;
                                    if (millisUntilFinished < 0) {
                                        ksViewHolder.ad_video_time.setText("0s");
                                    } else {
                                        ksViewHolder.ad_video_time.setText(millisUntilFinished / 1000 + "s");
                                    }
                                } catch (Exception ignored) {

                                }
                                BLogger.d("UAD_LOG", "downTime=" + millisUntilFinished);
                            }

                            @Override
                            public void onFinish() {

                            }
                        };
                        videoTimer.start();
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    AdReporter.reportVideoComplete(adInfo);
                    if (videoListener != null) {
                        videoListener.onVideoAdComplete();
                    }
                }

                @Override
                public void onVideoPlayError() {
                    if (videoListener != null) {
                        // The ks callback gives no codes, so 403 fills both code arguments and the
                        // report text is "403:403".
                        videoListener.onVideoError(403, 403);
                    }
                    AdReporter.reportVideoError(adInfo.slotId, "ks", 60009, "403:403");
                }

                @Override
                public void onVideoPlayPause() {
                    BLogger.d("UAD_LOG", "onVideoPlayPause");

                    // Same duration report and timer stop as the tt pause, leaving remainTime for
                    // the resume.
                    AdReporter.reportPlayDuration(adInfo, System.currentTimeMillis() - playStartTime);
                    playStartTime = 0;
                    if (videoListener != null) {
                        videoListener.onVideoAdPaused();
                    }
                    if (videoTimer != null) {
                        videoTimer.cancel();
                    }
                }

                @Override
                public void onVideoPlayResume() {
                    playStartTime = System.currentTimeMillis();
                    BLogger.d("UAD_LOG", "onVideoPlayResume");

                    if (videoListener != null) {
                        videoListener.onVideoAdContinuePlay();
                    }

                    // A resume restarts the countdown from remainTime only in scene 1, and only if
                    // time is left.
                    if (scene == 1 && adInfo != null) {
                        if (remainTime > 0) {
                            if (videoTimer != null) {
                                videoTimer.cancel();
                                videoTimer = null;
                            }

                            videoTimer = new CountDownTimer(remainTime, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {

                                    try {

                                        remainTime = remainTime - 1000;
                                        if (millisUntilFinished < 0) {
                                            ksViewHolder.ad_video_time.setText("0s");
                                        } else {
                                            ksViewHolder.ad_video_time.setText(millisUntilFinished / 1000 + "s");
                                        }
                                    } catch (Exception ignored) {

                                    }
                                    BLogger.d("UAD_LOG", "downTime=" + millisUntilFinished);
                                }

                                @Override
                                public void onFinish() {

                                }
                            };
                            videoTimer.start();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void setVideoListener(UnionDrawVideoAd.VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    @Override
    public String source() {
        return adInfo != null ? adInfo.source : null;
    }

    /**
     * Multiplies by the screen density and adds 0.5 before truncating, which rounds positive
     * values to the nearest pixel. For example, 28 dp at density 2.625 gives 73.5 + 0.5 = 74 px,
     * and 16 dp gives 42 px.
     */
    private static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    // In scene 3 the ad info panel is hidden at first and slides in from below after a delay.
    private void showAdInfoDelayed(final RelativeLayout layoutDesc) {
        // A missing holder gives a null panel, and nothing is scheduled.
        if (layoutDesc == null) {
            return;
        }
        try {
            // Only scene 3 animates. Other scenes leave the panel as the layout code set it.
            if (scene == 3) {
                layoutDesc.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (layoutDesc == null) return;
                        // The animation moves the panel from one full height of itself below (a Y
                        // factor of 1) up to its resting place (0), with no X movement, over 400
                        // ms.
                        final Animation animation = new TranslateAnimation(
                                Animation.RELATIVE_TO_SELF, 0,
                                Animation.RELATIVE_TO_SELF, 0,
                                Animation.RELATIVE_TO_SELF, 1,
                                Animation.RELATIVE_TO_SELF, 0);
                        animation.setDuration(400);
                        // Visibility flips just before the animation starts, 500 ms after the
                        // 3,000 ms wait, so the panel appears about 3.5 s after the show callback
                        // and slides up.
                        layoutDesc.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                layoutDesc.setVisibility(View.VISIBLE);
                                layoutDesc.startAnimation(animation);
                            }
                        }, 500);
                    }
                }, 3000);
            }

        } catch (Exception ignored) {
        }
    }

    /**
     * Inflates the gdt layout and fills its text and icons by scene. It binds the click lists to
     * the SDK, binds the media view for video ads, and attaches the exposure, click and status
     * listener. It returns the root view, or null for a null ad. It also replaces gdtViewHolder,
     * which every later callback reads.
     */
    private View createGdtView(NativeUnifiedADData adItem) {
        if (adItem == null) {
            return null;
        }
        Context context = AdUnionTool.getAdTool().getContext();

        View gdtDrawView = LayoutInflater.from(context).inflate(R.layout.listitem_gdt_ad_draw_video, null);
        gdtViewHolder = new GDTDrawVideoAdViewHolder(gdtDrawView);

        // Exceptions anywhere in this block are swallowed. A failure skips the rest of the text
        // setup and the bindAdToView call, while the media and event listeners below are still
        // attached.
        try {

            // Scene 3 starts with the info panel hidden. Scene 1 shows it with the countdown and
            // the ad_draw_reward_desc text. Other scenes hide the countdown and show the title.
            if (scene == 3) {
                gdtViewHolder.adInfoContainer.setVisibility(View.GONE);
            }
            if (scene == 1) {
                gdtViewHolder.adInfoContainer.setVisibility(View.VISIBLE);
                if (adInfo != null && adInfo.videoDuration > 0) {
                    gdtViewHolder.ad_video_time.setVisibility(View.VISIBLE);
                } else {
                    gdtViewHolder.ad_video_time.setVisibility(View.GONE);
                }
                gdtViewHolder.tv_ad_desc.setText(context.getResources().getString(R.string.ad_draw_reward_desc));
            } else {
                gdtViewHolder.ad_video_time.setVisibility(View.GONE);
                gdtViewHolder.tv_ad_desc.setText(adItem.getTitle());
            }

            List<View> clickViews = new ArrayList<>();
            List<View> clickableViews = new ArrayList<>();
            // Scene 0 swaps the info panel for the detail card. The app name comes from
            // getAppMiitInfo, falling back to adInfo.appName when that is empty; the title becomes
            // the app description, and the icon is loaded with Glide.
            if (scene == 0) {
                gdtViewHolder.adInfoContainer.setVisibility(View.GONE);
                gdtViewHolder.rl_ad_detail_card.setVisibility(View.VISIBLE);

                String desc = "";
                if (adItem.getAppMiitInfo() != null) {
                    desc = adItem.getAppMiitInfo().getAppName();
                }
                if (TextUtils.isEmpty(desc)) {
                    if (adInfo != null) {
                        desc = adInfo.appName;
                    }
                }

                gdtViewHolder.tv_app_name.setText(desc);
                gdtViewHolder.tv_app_desc.setText(adItem.getTitle());

                // The icon goes into clickableViews and the action label into clickViews, and both
                // lists are passed to bindAdToView.
                gdtViewHolder.tv_video_ad_action.setText(adItem.isAppAd() ? R.string.feed_ad_action_download : R.string.feed_ad_action_landing);
                clickableViews.add(gdtViewHolder.iv_app_icon);
                clickViews.add(gdtViewHolder.tv_video_ad_action);
                Glide.with(context).load(adItem.getIconUrl()).into(gdtViewHolder.iv_app_icon);
                // Close only hides the card; nothing shown here brings it back.
                gdtViewHolder.iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gdtViewHolder.rl_ad_detail_card.setVisibility(View.GONE);
                    }
                });
            } else {
                // Scenes other than 0 use the title row and the action row. adInfo.iconUrl is
                // overwritten with the ad's icon URL, so adInfo must be non-null here.
                gdtViewHolder.ad_title.setText(adItem.getTitle());
                gdtViewHolder.ad_action.setText(adItem.isAppAd() ? R.string.feed_ad_action_download : R.string.feed_ad_action_landing);
                adInfo.iconUrl = adItem.getIconUrl();
                // Same split as the tt compact layout: non-app ads make the title row an SDK click
                // area, while app ads open the confirm dialog, whose download button clicks
                // layoutAction.
                if (!adItem.isAppAd()) {
                    clickableViews.add(gdtViewHolder.layoutTitle);
                } else {
                    gdtViewHolder.layoutTitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Dialog dialog = UnionSDKDialog.showDownloadSureDialog(context,
                                    new UnionSDKDialog.OnDownloadDialogBtnClickListener() {
                                        @Override
                                        public void onDownload() {
                                            gdtViewHolder.layoutAction.performClick();
                                            if (customItemClickListener != null) {
                                                customItemClickListener.onDownload();
                                            }
                                        }

                                        @Override
                                        public void onCancel() {
                                            if (customItemClickListener != null) {
                                                customItemClickListener.onCancel();
                                            }
                                        }
                                    }, adInfo);
                            if (customItemClickListener != null) {
                                // onTitleClick receives the ad pattern type here, where the tt
                                // path passes the interaction type.
                                customItemClickListener.onTitleClick(adItem.getAdPatternType());
                            }
                            if (UnionActivityUtils.getInstance().getCurrentActivity() != null &&
                                    !UnionActivityUtils.getInstance().getCurrentActivity().isDestroyed() &&
                                    !UnionActivityUtils.getInstance().getCurrentActivity().isFinishing()
                            ) {
                                dialog.show();
                            }
                        }
                    });
                }
                clickViews.add(gdtViewHolder.layoutAction);
            }

            // Both view lists are registered with the SDK on layout_container_ad, in the order
            // clickViews then clickableViews.
            adItem.bindAdToView(context, gdtViewHolder.layout_container_ad, null, clickViews, clickableViews);
        } catch (Exception ignored) {
        }

        // Only NATIVE_VIDEO ads bind a media view. It always autoplays, plays with sound in the
        // feed, is muted on the detail page, and shows no SDK progress bar.
        if (adItem.getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
            VideoOption.Builder videoOption = new VideoOption.Builder();
            videoOption.setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS);
            videoOption.setAutoPlayMuted(false);
            videoOption.setDetailPageMuted(true);
            videoOption.setNeedProgressBar(false);
            adItem.bindMediaView(gdtViewHolder.video_layout, videoOption.build(), new NativeADMediaListener() {
                @Override
                public void onVideoInit() {
                }

                @Override
                public void onVideoLoading() {
                }

                @Override
                public void onVideoReady() {

                }

                @Override
                public void onVideoLoaded(int videoDuration) {

                    if (videoListener != null) {
                        videoListener.onVideoLoad();
                    }

                }

                @Override
                public void onVideoStart() {
                    playStartTime = System.currentTimeMillis();
                    if (videoListener != null) {
                        videoListener.onVideoAdStartPlay();
                    }
                    // Same scene 1 countdown as the other sources, with the label written through
                    // gdtViewHolder.
                    if (scene == 1 && adInfo != null && adInfo.videoDuration > 0) {
                        if (videoTimer != null) {
                            videoTimer.cancel();
                            videoTimer = null;
                        }

                        remainTime = (long) adInfo.videoDuration;
                        BLogger.d("UAD_LOG", "onVideoStart");

                        videoTimer = new CountDownTimer(remainTime, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {

                                try {

                                    remainTime = remainTime - 1000;
                                    if (millisUntilFinished < 0) {
                                        gdtViewHolder.ad_video_time.setText("0s");
                                    } else {
                                        gdtViewHolder.ad_video_time.setText(millisUntilFinished / 1000 + "s");
                                    }

                                } catch (Exception ignored) {

                                }
                                BLogger.d("UAD_LOG", "downTime=" + millisUntilFinished);
                            }

                            @Override
                            public void onFinish() {

                            }
                        };
                        videoTimer.start();
                    }
                }

                @Override
                public void onVideoPause() {
                    AdReporter.reportPlayDuration(adInfo, System.currentTimeMillis() - playStartTime);
                    playStartTime = 0;
                    if (videoListener != null) {
                        videoListener.onVideoAdPaused();
                    }
                    BLogger.d("UAD_LOG", "onVideoPause");
                    if (videoTimer != null) {
                        videoTimer.cancel();
                    }
                }

                @Override
                public void onVideoResume() {
                    // Unlike the tt and ks resumes, this one does not check the scene. remainTime
                    // becomes positive only in scene 1, though, so the countdown restarts only
                    // there.
                    playStartTime = System.currentTimeMillis();
                    if (videoListener != null) {
                        videoListener.onVideoAdContinuePlay();
                    }
                    BLogger.d("UAD_LOG", "onVideoResume");

                    if (videoTimer != null) {
                        videoTimer.cancel();
                        videoTimer = null;
                    }
                    if (remainTime > 0) {
                        videoTimer = new CountDownTimer(remainTime, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {

                                try {

                                    remainTime = remainTime - 1000;
                                    if (millisUntilFinished < 0) {
                                        gdtViewHolder.ad_video_time.setText("0s");
                                    } else {
                                        gdtViewHolder.ad_video_time.setText(millisUntilFinished / 1000 + "s");
                                    }
                                } catch (Exception ignored) {

                                }
                                BLogger.d("UAD_LOG", "downTime=" + millisUntilFinished);
                            }

                            @Override
                            public void onFinish() {

                            }
                        };
                        videoTimer.start();
                    }
                }

                @Override
                public void onVideoStop() {
                }

                @Override
                public void onVideoClicked() {
                }

                @Override
                public void onVideoError(AdError error) {
                    if (videoListener != null) {
                        // The SDK error code fills both code arguments, and the report joins the
                        // code and the message as "code:message".
                        videoListener.onVideoError(error.getErrorCode(), error.getErrorCode());
                    }
                    AdReporter.reportVideoError(adInfo.slotId, "gdt", 60009, error.getErrorCode() + ":" + error.getErrorMsg());

                }

                @Override
                public void onVideoCompleted() {
                    AdReporter.reportVideoComplete(adInfo);
                    if (videoListener != null) {
                        videoListener.onVideoAdComplete();
                    }
                    // Completion sets the label to "0s" directly, because the countdown's onFinish
                    // leaves it untouched.
                    if (gdtViewHolder.ad_video_time != null) {
                        gdtViewHolder.ad_video_time.setText("0s");
                    }
                }
            });
        }

        // The event listener is attached to every gdt ad, video or not.
        adItem.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                if (interactionListener != null) {
                    interactionListener.onAdShow(null, 0);
                }
                AdReporter.reportShow(adInfo);
                AdReporter.reportExposure(adInfo);
                AdLoader.getInstance().preloadDrawAdWf(adSlot);
                showAdInfoDelayed(gdtViewHolder != null ? gdtViewHolder.adInfoContainer : null);
            }

            @Override
            public void onADClicked() {
                if (interactionListener != null) {
                    interactionListener.onAdClick(null, 0);
                }
                AdReporter.reportClick(adInfo);
            }

            @Override
            public void onADError(AdError error) {
                // Ad errors are passed on as render failures, with no view.
                if (interactionListener != null) {
                    interactionListener.onRenderFail(null, error.getErrorMsg(), error.getErrorCode());
                }
            }

            // Refreshes both action labels from the app status. Non-app ads always show the
            // landing text. Status 0 and 32 show the download text, 1 shows the open text, and 2
            // and any unlisted value show the landing text. 4, 8 and 16 set fixed literal labels,
            // and 4 appends the progress, so progress 42 ends in "42%".
            @Override
            public void onADStatusChanged() {
                try {
                    if (!adItem.isAppAd()) {
                        gdtViewHolder.ad_action.setText(R.string.feed_ad_action_landing);
                        return;
                    }
                    //应用广告下载状态与提示
                    switch (adItem.getAppStatus()) {
                        case 0:
                            gdtViewHolder.ad_action.setText(R.string.feed_ad_action_download);
                            gdtViewHolder.tv_video_ad_action.setText(R.string.feed_ad_action_download);
                            break;
                        case 1:
                            gdtViewHolder.ad_action.setText(R.string.draw_ad_action_open);
                            gdtViewHolder.tv_video_ad_action.setText(R.string.draw_ad_action_open);
                            break;
                        case 2:
                            gdtViewHolder.ad_action.setText(R.string.feed_ad_action_landing);
                            gdtViewHolder.tv_video_ad_action.setText(R.string.feed_ad_action_landing);
                            break;
                        case 4:
                            gdtViewHolder.ad_action.setText("下载" + adItem.getProgress() + "%");
                            gdtViewHolder.tv_video_ad_action.setText("下载" + adItem.getProgress() + "%");
                            break;
                        case 8:
                            gdtViewHolder.ad_action.setText("安装");
                            gdtViewHolder.tv_video_ad_action.setText("安装");
                            break;
                        case 16:
                            gdtViewHolder.ad_action.setText("下载失败，重新下载");
                            gdtViewHolder.tv_video_ad_action.setText("下载失败，重新下载");
                            break;
                        case 32:
                            gdtViewHolder.ad_action.setText(R.string.feed_ad_action_download);
                            gdtViewHolder.tv_video_ad_action.setText(R.string.feed_ad_action_download);
                            break;
                        default:
                            gdtViewHolder.ad_action.setText(R.string.feed_ad_action_landing);
                            gdtViewHolder.tv_video_ad_action.setText(R.string.feed_ad_action_landing);
                            break;
                    }
                } catch (Exception ignored) {
                }
            }
        });
        return gdtDrawView;
    }
}
