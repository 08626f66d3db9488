/*
 * Drives DrawVideoAdImpl against the SDK ad classes for tt, gdt, ks, express and adx under
 * Robolectric, firing the SDK callbacks directly. Each test checks three outputs: the view handed
 * to the app's listeners and its laid-out children, the event names recorded by TestAds.Events,
 * and the AdReporter log lines. The scene number picks the layout. Time is moved either on the
 * main looper, which runs posted animations and countdowns, or on SystemClock alone, which changes
 * only measured durations and expiry.
 */
package com.lannevel.union.sdk.banner;

import static com.lannevel.union.sdk.TestAds.appId;
import static com.lannevel.union.sdk.TestAds.idle;
import static com.lannevel.union.sdk.TestAds.lastReport;
import static com.lannevel.union.sdk.TestAds.reports;
import static com.lannevel.union.sdk.TestAds.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsDrawAd;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.LiquidDrawVideoAd;
import com.lannevel.union.sdk.R;
import com.lannevel.union.sdk.TestAds;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.reward.AdLoader;
import com.lannevel.union.sdk.utils.UIUtils;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.util.AdError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import standin.AdInventory;

@RunWith(RobolectricTestRunner.class)
public class DrawVideoAdImplTest {
    /**
     * One recorder serves as every listener of the ad under test, so its events list shows the
     * order across interaction, video and custom click callbacks.
     */
    private final TestAds.Events app = new TestAds.Events();
    private final AdInfo adInfo = new AdInfo();

    @Before
    public void setUp() {
        TestAds.init();
        adInfo.slotId = "draw-1";
        // In milliseconds; the getters for sources other than adx report it in seconds, so 15000
        // becomes 15.0.
        adInfo.videoDuration = 15000;
    }

    private static TTDrawFeedAd drawFeed(int interactionType, String buttonText) {
        // The last argument is the video length in seconds; the full layout turns 15.5 into a
        // progress maximum of 15500.
        return new TTDrawFeedAd("Title", "Description", buttonText, interactionType, null, null, view(), null, 15.5);
    }

    private static UnionAdSlot slot(int scene) {
        return TestAds.slot("draw-1", 1, scene);
    }

    /** Hands the app's listeners to the ad, the last being the interaction listener that builds it. */
    private DrawVideoAdImpl shown(DrawVideoAdImpl ad) {
        // The video and custom click listeners go in first, so they are already in place when
        // setting the interaction listener renders the ad.
        ad.setVideoListener(app);
        ad.setCustomItemClickListener(app);
        ad.setInteractionListener(app);
        return ad;
    }

    private DrawVideoAdImpl gdt(NativeUnifiedADData data, int scene) {
        return shown(new DrawVideoAdImpl(data, adInfo, scene, slot(scene)));
    }

    private <T extends View> T find(int id) {
        return app.rendered.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) find(id)).getText().toString();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Moves the clock in steps, so that what a step posts runs in a later one. */
    private static void advance(long millis) {
        // Each pass moves the clock 100 ms and runs what is due, so a task posted with a delay
        // during one pass runs in a later pass. millis rounds up to whole steps: advance(3600)
        // makes 36 passes and advance(50) makes one.
        for (long step = 0; step < millis; step += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void ttCompactLayoutForScenesOneToThree() {
        // Each row holds a scene, the adInfoContainer visibility, the countdown visibility and the
        // description text. Scene 1 shows both views and replaces the description with the reward
        // text. Scene 2 hides the countdown and shows the title as the description. Scene 3 hides
        // both views.
        Object[][] expected = {{1, View.VISIBLE, View.VISIBLE, string(R.string.ad_draw_reward_desc)},
                {2, View.VISIBLE, View.GONE, "Title"}, {3, View.GONE, View.GONE, "Title"}};
        for (Object[] row : expected) {
            TTDrawFeedAd feed = drawFeed(3, "Go");
            shown(new DrawVideoAdImpl(feed, adInfo, slot((int) row[0])));
            assertEquals(row[1], find(R.id.adInfoContainer).getVisibility());
            assertEquals(row[2], find(R.id.ad_video_time).getVisibility());
            assertEquals(row[3], text(R.id.tv_ad_desc));
            assertEquals(List.of("Title", string(R.string.feed_ad_action_landing)), List.of(text(R.id.ad_title), text(R.id.ad_action)));
            // The SDK's own video view becomes the first child of video_layout.
            assertSame(feed.getAdView(), ((ViewGroup) find(R.id.video_layout)).getChildAt(0));
        }
    }

    @Test
    public void ttFullLayoutForOtherScenes() {
        shown(new DrawVideoAdImpl(drawFeed(3, string(R.string.view_detail)), adInfo, slot(0)));
        // Scene 0 uses the full layout: the title fills both name fields, and the description gets
        // " ad" appended.
        assertEquals(List.of("Title", "Title", "Description ad", "Description"), List.of(text(R.id.user_nick_name),
                text(R.id.tv_app_name), text(R.id.tv_desc), text(R.id.tv_app_desc)));
        Spanned desc = (Spanned) ((TextView) find(R.id.tv_desc)).getText();
        // "Description " is 12 characters long, so the span range 12 to 14 covers the appended
        // "ad", which is drawn as one image.
        assertEquals(1, desc.getSpans(12, 14, ImageSpan.class).length);
        assertEquals(15500, ((ProgressBar) find(R.id.pb_ad)).getMax());
        // A view_detail button text gains " >" on both action views, while "Go" below stays
        // unchanged.
        assertEquals(string(R.string.view_detail) + " >", text(R.id.btn_video_ad_action));
        assertEquals(string(R.string.view_detail) + " >", text(R.id.tv_video_ad_action));
        assertEquals(List.of("renderSuccess"), app.events);

        // Setting only the interaction listener is enough to render. Scene 4 also gets the full
        // layout, and app.rendered now points at the new view.
        new DrawVideoAdImpl(drawFeed(3, "Go"), adInfo, slot(4)).setInteractionListener(app);
        assertEquals(List.of("Go", "Go"), List.of(text(R.id.btn_video_ad_action), text(R.id.tv_video_ad_action)));
    }

    @Test
    public void gdtShowsTheDetailCardInSceneZeroAndTitleAndActionOtherwise() {
        adInfo.appName = "Fallback app";
        // With a null third argument, tv_app_name falls back to adInfo.appName, and tv_app_desc
        // shows the ad title.
        gdt(new NativeUnifiedADData("Gdt title", "icon", null, true, 0, 0), 0);
        assertEquals(List.of(View.VISIBLE, View.GONE), List.of(find(R.id.rl_ad_detail_card).getVisibility(),
                find(R.id.adInfoContainer).getVisibility()));
        assertEquals(List.of("Fallback app", "Gdt title", string(R.string.feed_ad_action_download)),
                List.of(text(R.id.tv_app_name), text(R.id.tv_app_desc), text(R.id.tv_video_ad_action)));

        gdt(new NativeUnifiedADData("Gdt title", "icon-url", "App", false, 0, 0), 2).setInteractionListener(app);
        // Scene 2 hides the card and fills the compact title and action views. The ad's icon url
        // is also written back into adInfo.
        assertEquals(List.of("Gdt title", string(R.string.feed_ad_action_landing), "icon-url"),
                List.of(text(R.id.ad_title), text(R.id.ad_action), adInfo.iconUrl));
        assertEquals(View.GONE, find(R.id.rl_ad_detail_card).getVisibility());
        // The scene-2 ad received its interaction listener twice but rendered only once, so the
        // total stays at two.
        assertEquals(List.of("renderSuccess", "renderSuccess"), app.events);
    }

    @Test
    public void expressAdxAndKsAnswerWithTheirSdksViewAndOnlyTheFirstListenerIsKept() {
        TTNativeExpressAd express = new TTNativeExpressAd(view(), 3);
        shown(new DrawVideoAdImpl(express, adInfo, slot(0)));
        // Express, adx and ks ads hand the app the SDK's own view rather than a filled-in layout.
        assertSame(express.getExpressAdView(), app.rendered);
        // A render failure from the express SDK reaches the app with its code, recorded as
        // "renderFail 3".
        express.getExpressInteractionListener().onRenderFail(null, "bad", 3);
        assertEquals(List.of("renderSuccess", "renderFail 3"), app.events);

        LiquidDrawVideoAd adx = new LiquidDrawVideoAd("adx-1", "Adx", 10, view());
        DrawVideoAdImpl adxAd = shown(new DrawVideoAdImpl(adx, adInfo, slot(0)));
        TestAds.Events later = new TestAds.Events();
        // A second interaction listener on an adx ad that is already built is ignored; the adx
        // show callback below records nothing in it.
        adxAd.setInteractionListener(later);
        adx.getInteractionListener().onAdShow(adx.getView(), 0);
        assertSame(adx.getView(), app.rendered);
        assertTrue(later.events.isEmpty());

        // ks builds its view from an Activity, so a set-up Activity is passed to getDrawView.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        KsDrawAd ks = new KsDrawAd(view());
        shown(new DrawVideoAdImpl(ks, adInfo, 0, slot(0)));
        assertSame(ks.getDrawView(activity), app.rendered);
        assertEquals(List.of("renderSuccess", "renderFail 3", "renderSuccess", "renderSuccess"), app.events);
        assertTrue(UIUtils.getScreenWidthDp(activity) > 0);
    }

    @Test
    public void renderAnimatesTheDetailThenSlidesTheCardInAndCloseSlidesItBack() {
        DrawVideoAdImpl ad = shown(new DrawVideoAdImpl(drawFeed(3, "Go"), adInfo, slot(0)));
        ad.render();
        View button = find(R.id.btn_video_ad_action);
        View card = find(R.id.rl_ad_detail_card);
        // Right after render, the action button and the detail card are hidden, and the card waits
        // off screen at translationX -1000.
        assertEquals(List.of(View.GONE, View.GONE, -1000f), List.of(button.getVisibility(), card.getVisibility(), card.getTranslationX()));

        // By 6500 ms the button is selected and visible, the card has slid to 0, and the detail
        // block has slid out to -1000.
        advance(6500);
        assertTrue(button.isSelected());
        assertEquals(List.of(View.VISIBLE, View.VISIBLE, 0f, -1000f), List.of(button.getVisibility(),
                card.getVisibility(), card.getTranslationX(), find(R.id.ll_ad_detail).getTranslationX()));

        find(R.id.iv_close).performClick();
        // Closing reverses the slide within 1000 ms: the card goes back to -1000 and the detail
        // block back to 0.
        advance(1000);
        assertEquals(List.of(-1000f, 0f), List.of(card.getTranslationX(), find(R.id.ll_ad_detail).getTranslationX()));

        LiquidDrawVideoAd adx = new LiquidDrawVideoAd("adx-1", "Adx", 10, view());
        new DrawVideoAdImpl(adx, adInfo, slot(0)).render();
        // adx playback starts from a posted task, so the ad is not playing until the looper is
        // drained.
        assertFalse(adx.isPlaying());
        idle();
        assertTrue(adx.isPlaying());
    }

    @Test
    public void videoEventsReachTheVideoListenerWithTheirReports() {
        TTDrawFeedAd feed = drawFeed(3, "Go");
        shown(new DrawVideoAdImpl(feed, adInfo, slot(2)));
        TTFeedAd.VideoAdListener video = feed.getVideoAdListener();
        video.onVideoLoad(feed);
        video.onVideoAdStartPlay(feed);
        // ShadowSystemClock moves time without running the looper, so only the measured durations
        // change.
        ShadowSystemClock.advanceBy(Duration.ofMillis(6500));
        video.onProgressUpdate(6500, 15500);
        video.onVideoAdPaused(feed);
        // Each pause reports the time played since the last start or continue: 6500 ms first, then
        // 3000 ms after continuing, not the 9500 ms total.
        assertTrue(lastReport().startsWith("play_duration slotId=draw-1") && lastReport().endsWith(" duration=6500"));
        video.onVideoAdContinuePlay(feed);
        ShadowSystemClock.advanceBy(Duration.ofMillis(3000));
        video.onVideoAdPaused(feed);
        assertTrue(lastReport().endsWith(" duration=3000"));
        video.onVideoAdComplete(feed);
        video.onVideoError(3, 4);

        assertEquals(List.of("renderSuccess", "load", "start", "progress 6500", "paused", "continue", "paused", "complete", "error 3:4"), app.events);
        assertEquals(List.of("play_duration", "play_duration", "video_complete", "video_error"), reports());
        // A video error is reported with code 60009 and the two SDK codes joined as "3:4".
        assertEquals("video_error slotId=draw-1 source=tt code=60009 msg=3:4", lastReport());
    }

    @Test
    public void eachSdksVideoErrorCarriesItsCodes() {
        TTNativeExpressAd express = new TTNativeExpressAd(view(), 3);
        shown(new DrawVideoAdImpl(express, adInfo, slot(0)));
        express.getVideoAdListener().onVideoError(5, 6);
        Robolectric.buildActivity(Activity.class).setup();
        KsDrawAd ks = new KsDrawAd(view());
        shown(new DrawVideoAdImpl(ks, adInfo, 0, slot(0)));
        ks.getAdInteractionListener().onVideoPlayError();
        // The ks error callback takes no arguments, so both the app event and the report carry
        // 403:403.
        assertEquals("video_error slotId=draw-1 source=ks code=60009 msg=403:403", lastReport());
        NativeUnifiedADData data = new NativeUnifiedADData("t", null, null, false, AdPatternType.NATIVE_VIDEO, 0);
        gdt(data, 2);
        // For gdt, the app gets the error code twice, "7:7", while the report uses the code and
        // the message, "7:bad".
        data.getMediaListener().onVideoError(new AdError(7, "bad"));

        assertEquals(List.of("renderSuccess", "error 5:6", "renderSuccess", "error 403:403", "renderSuccess", "error 7:7"), app.events);
        assertEquals("video_error slotId=draw-1 source=gdt code=60009 msg=7:bad", lastReport());
    }

    @Test
    public void sceneOneCountdownTicksStopsOnPauseAndResumesFromWhatIsLeft() {
        NativeUnifiedADData data = new NativeUnifiedADData("t", null, null, false, AdPatternType.NATIVE_VIDEO, 15000);
        DrawVideoAdImpl ad = gdt(data, 1);
        NativeADMediaListener media = data.getMediaListener();
        // After start and a drain, the label shows the full 15000 ms as "15s"; three seconds of
        // ticks bring it to "12s".
        media.onVideoStart();
        idle();
        assertEquals("15s", text(R.id.ad_video_time));
        advance(3000);
        assertEquals("12s", text(R.id.ad_video_time));

        media.onVideoPause();
        // While the video is paused, five seconds pass without a tick.
        advance(5000);
        assertEquals("12s", text(R.id.ad_video_time));
        media.onVideoResume();
        // Resuming continues from the time that was left, and the first drain already shows "11s".
        idle();
        assertEquals("11s", text(R.id.ad_video_time));

        ad.release();
        // videoTimer is a static field, shared by every instance, and release sets it to null;
        // after that the label stays at "11s".
        assertNull(DrawVideoAdImpl.videoTimer);
        advance(3000);
        assertEquals("11s", text(R.id.ad_video_time));
    }

    @Test
    public void ttSceneOneCountdownContinuesFromWhatIsLeft() {
        TTDrawFeedAd feed = drawFeed(3, "Go");
        shown(new DrawVideoAdImpl(feed, adInfo, slot(1)));
        TTFeedAd.VideoAdListener video = feed.getVideoAdListener();
        // Three seconds of play, a pause and a continue end at the same "11s" as the gdt case, so
        // tt also resumes from the time that was left.
        video.onVideoAdStartPlay(feed);
        advance(3000);
        video.onVideoAdPaused(feed);
        video.onVideoAdContinuePlay(feed);
        idle();
        assertEquals("11s", text(R.id.ad_video_time));
    }

    @Test
    public void aDownloadAdsTitleAsksFirstAndItsButtonsReachTheApp() {
        Robolectric.buildActivity(Activity.class).setup();
        adInfo.appName = "Game";
        shown(new DrawVideoAdImpl(drawFeed(TTAdConstant.INTERACTION_TYPE_DOWNLOAD, "Go"), adInfo, slot(2)));
        // Records clicks on the action area, so the list shows that confirming the dialog clicks
        // it before onDownload runs.
        find(R.id.layoutAction).setOnClickListener(v -> app.events.add("action"));

        // For a download ad, a title click first notifies the custom listener, recorded as "title
        // 4", and then shows a dialog naming adInfo.appName.
        find(R.id.layoutTitle).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(dialog).getMessage().toString().contains("Game"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        find(R.id.layoutTitle).performClick();
        // Declining calls onCancel and does not click the action area.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();

        assertEquals(List.of("renderSuccess", "title 4", "action", "download", "title 4", "cancel"), app.events);
    }

    @Test
    public void gdtAppStatusesGiveTheirLabels() {
        NativeUnifiedADData appAd = new NativeUnifiedADData("t", null, null, true, 0, 0);
        gdt(appAd, 2);
        // Each gdt app status maps to a label. Only status 4 shows the progress, giving "下载45%"
        // for 45. Statuses 32 and 64 reuse the download and landing labels.
        Map<Integer, String> labels = Map.of(0, string(R.string.feed_ad_action_download), 1, string(R.string.draw_ad_action_open),
                2, string(R.string.feed_ad_action_landing), 4, "下载45%", 8, "安装", 16, "下载失败，重新下载",
                32, string(R.string.feed_ad_action_download), 64, string(R.string.feed_ad_action_landing));
        labels.forEach((status, label) -> {
            appAd.updateAppStatus(status, 45);
            assertEquals("status " + status, label, text(R.id.ad_action));
        });

        NativeUnifiedADData landingAd = new NativeUnifiedADData("t", null, null, false, 0, 0);
        gdt(landingAd, 2).setInteractionListener(app);
        // An ad that is not an app keeps the landing label whatever status arrives.
        landingAd.updateAppStatus(1, 0);
        assertEquals(string(R.string.feed_ad_action_landing), text(R.id.ad_action));
    }

    @Test
    public void exposureAndClicksReachTheAppAreReportedAndPreloadTheNextAd() {
        // Maps draw-1 to the tt unit and places an ad there, so a preload for draw-1 has an ad to
        // load.
        AdTool.getAdTool().getAdxManager().setAdUnitId("draw-1", "tt", "tt-unit");
        AdInventory.place(appId("tt"), "tt-unit", drawFeed(3, "Next"));
        TTDrawFeedAd feed = drawFeed(3, "Go");
        shown(new DrawVideoAdImpl(feed, adInfo, slot(3)));
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(app.rendered);
        feed.getInteractionListener().onAdShow(feed);
        feed.getInteractionListener().onAdCreativeClick(view(), feed);

        assertEquals(List.of("renderSuccess", "show", "click"), app.events);
        // One SDK show reports both show and exposure, and a click reports click.
        assertEquals(List.of("show", "exposure", "click"), reports());
        // The preloaded ad is stored under the slot id; this call also removes it.
        assertNotNull(AdLoader.getInstance().getPreloadDrawAd("draw-1"));
        assertEquals(View.GONE, find(R.id.adInfoContainer).getVisibility());
        // In scene 3 the info container starts hidden and appears within 3600 ms of the show.
        advance(3600);
        assertEquals(View.VISIBLE, find(R.id.adInfoContainer).getVisibility());
    }

    @Test
    public void validityFollowsExpireTimeOrTheTwentyMinuteDefault() {
        // expireTime counts from construction: with 300000 ms the ad is still valid at 299999 ms
        // and invalid at 300000 ms.
        adInfo.expireTime = 300000;
        DrawVideoAdImpl timed = new DrawVideoAdImpl(new TTNativeExpressAd(view(), 3), adInfo, slot(0));
        DrawVideoAdImpl untimed = new DrawVideoAdImpl(new TTNativeExpressAd(view(), 3), null, slot(0));
        ShadowSystemClock.advanceBy(Duration.ofMillis(299999));
        assertTrue(timed.isValid());
        ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        assertFalse(timed.isValid());
        // Without adInfo the limit is 1200000 ms. The clock is cumulative, so 899999 ms more
        // brings it to 1199999 ms, still valid, and one more millisecond ends validity.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1200000 - 300000 - 1));
        assertTrue(untimed.isValid());
        ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        assertFalse(untimed.isValid());
    }

    @Test
    public void destroyResumeAndReleaseReachTheSdkAdsAndReleaseClearsTheListeners() {
        NativeUnifiedADData data = new NativeUnifiedADData("t", null, null, false, 0, 0);
        DrawVideoAdImpl gdtAd = new DrawVideoAdImpl(data, adInfo, 0, slot(0));
        gdtAd.resume();
        gdtAd.destroy();
        TTDrawFeedAd feed = drawFeed(3, "Go");
        new DrawVideoAdImpl(feed, adInfo, slot(0)).destroy();
        // resume and destroy are passed straight to the SDK objects.
        assertEquals(1, data.getResumeCount());
        assertTrue(data.isDestroyed() && feed.isDestroyed());

        TTNativeExpressAd express = new TTNativeExpressAd(view(), 3);
        DrawVideoAdImpl expressAd = shown(new DrawVideoAdImpl(express, adInfo, slot(0)));
        LiquidDrawVideoAd adx = new LiquidDrawVideoAd("adx-1", "Adx", 10, view());
        DrawVideoAdImpl adxAd = new DrawVideoAdImpl(adx, adInfo, slot(0));
        expressAd.release();
        adxAd.release();
        // release destroys the express and adx SDK ads.
        assertTrue(express.isDestroyed() && adx.isDestroyed());

        TestAds.Events next = new TestAds.Events();
        expressAd.setInteractionListener(next);
        // After release, a new listener still gets a render, but the express video load reaches
        // neither listener.
        express.getVideoAdListener().onVideoLoad();
        assertEquals(List.of("renderSuccess"), next.events);
        assertEquals(List.of("renderSuccess"), app.events);

        DrawVideoAdImpl rendered = shown(new DrawVideoAdImpl(drawFeed(3, "Go"), adInfo, slot(0)));
        rendered.render();
        rendered.release();
        // Even after 11500 ms of posted tasks have run following render and release, both
        // listeners stay null.
        advance(11500);
        assertNull(rendered.interactionListener);
        assertNull(rendered.videoListener);
    }

    @Test
    public void gettersReadTheSdkForAdxAndAdInfoInSecondsForTheOthers() {
        DrawVideoAdImpl adx = new DrawVideoAdImpl(new LiquidDrawVideoAd("adx-1", "Adx", 10, view()), null, slot(0));
        // adx getters read the SDK ad: its duration of 10 comes back as 10.0, cpm as "0" and
        // proType as -1.
        assertEquals(List.of("adx-1", "Adx", 10.0, "0", -1), List.of(adx.getId(), adx.getTitle(), adx.getVideoDuration(),
                adx.getCpm(), adx.getProType()));

        adInfo.id = "tt-1";
        adInfo.title = "Info title";
        DrawVideoAdImpl tt = new DrawVideoAdImpl(drawFeed(3, "Go"), adInfo, slot(0));
        // Other sources read adInfo and convert videoDuration from 15000 ms to 15.0 seconds.
        assertEquals(List.of("tt-1", "Info title", 15.0), List.of(tt.getId(), tt.getTitle(), tt.getVideoDuration()));
        // getDrawView is null until an interaction listener has rendered the ad.
        assertNull(tt.getDrawView());
        tt.setInteractionListener(app);
        assertSame(app.rendered, tt.getDrawView());

        DrawVideoAdImpl bare = new DrawVideoAdImpl(new KsDrawAd(view()), null, 0, slot(0));
        // With a null adInfo the getters fall back to empty strings and 0.0, while the source is
        // still "ks".
        assertEquals(List.of("", "", 0.0, "ks"), List.of(bare.getId(), bare.getTitle(), bare.getVideoDuration(), bare.getSource()));
    }
}
