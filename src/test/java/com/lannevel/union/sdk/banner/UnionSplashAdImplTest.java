/*
 * Checks UnionSplashAdImpl, which holds one platform's splash ad. The tests cover how render
 * places that ad's view in a container, how each platform's events reach the app listener and the
 * report log, and how isValid combines a time window with the platform's own readiness. Each test
 * starts after TestAds.init() with reports() empty, and with a container that already holds one
 * child view, so a test can see render replace that child. The splash helper builds the ad three
 * ways. adx, tt and ks take the SDK ad in the constructor, gdt, ssp and noah take it through a
 * setter, and any other source sets the winSplashAd field.
 */
package com.lannevel.union.sdk.banner;

import static com.lannevel.union.sdk.TestAds.reports;
import static com.lannevel.union.sdk.TestAds.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.SplashAd;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.lannevel.adx.sdk.LiquidSplashAd;
import com.lannevel.union.sdk.TestAds;
import com.qq.e.ads.splash.SplashAD;
import com.sigmob.windad.Splash.WindSplashAD;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnionSplashAdImplTest {
    /**
     * Records the app-listener callbacks in order, by name: show, click, skip, timeOver.
     */
    private final TestAds.Events app = new TestAds.Events();
    private final FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
    private final AdInfo adInfo = new AdInfo();

    @Before
    public void setUp() {
        TestAds.init();
        // posId is what the ks error report prints as posId=unit-1.
        adInfo.slotId = "splash-1";
        adInfo.posId = "unit-1";
        // This pre-existing child is the view that render must remove, and
        // renderWithoutContainerOrAdReturnsFalseAndLeavesTheContainer checks that it stays when
        // render fails.
        container.addView(view());
    }

    /** A splash of the given source around its SDK ad, as the adapters build it. */
    private UnionSplashAdImpl splash(String source, View view, boolean ready) {
        // Starts from the source-only constructor. adx, tt and ks replace it with the constructor
        // that takes the SDK ad and adInfo. Every other source keeps it, so an unknown name such
        // as smb falls through to the WindSplashAD field.
        UnionSplashAdImpl ad = new UnionSplashAdImpl(source);
        switch (source) {
            case "adx":
                ad = new UnionSplashAdImpl(new LiquidSplashAd(view), adInfo);
                break;
            case "tt":
                // The ready flag is not passed on for tt (nor for adx), and 3 is the CSJ
                // interaction type, which is not TTAdConstant.INTERACTION_TYPE_DOWNLOAD.
                ad = new UnionSplashAdImpl(new CSJSplashAd(view, 3), adInfo);
                break;
            case "ks":
                ad = new UnionSplashAdImpl(new KsSplashScreenAd(view, ready), adInfo);
                break;
            case "gdt":
                ad.setSplashAd(new SplashAD(view, ready));
                break;
            case "ssp":
                ad.setBdSplashAd(new SplashAd(view, ready));
                break;
            case "noah":
                ad.setNoahSplashAd(new com.noah.api.SplashAd(view, ready));
                break;
            default:
                ad.winSplashAd = new WindSplashAD(view, ready);
        }
        ad.setAdInfo(adInfo);
        ad.setInteractionListener(app);
        return ad;
    }

    /**
     * Moves Robolectric's SystemClock by exactly this much, so validity checks see only the time a
     * test adds.
     */
    private static void advance(long millis) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(millis));
    }

    @Test
    public void renderPutsEachSourcesAdAloneInTheContainer() {
        // The same container is reused for every source, so each pass checks that render leaves
        // only the new view in it.
        for (String source : List.of("adx", "tt", "gdt", "ssp", "smb", "ks", "noah")) {
            View view = view();
            assertTrue(source, splash(source, view, true).render(container));
            assertEquals(1, container.getChildCount());
            assertSame(source, view, container.getChildAt(0));
        }
        // Seven sources render but six render reports are expected, because adx reports nothing
        // (see adxEventsPassThroughUnreported).
        assertEquals(List.of("render", "render", "render", "render", "render", "render"), reports());
    }

    @Test
    public void renderWithoutContainerOrAdReturnsFalseAndLeavesTheContainer() {
        View old = container.getChildAt(0);
        // A null container fails even with a ready ad, and no report is written.
        assertFalse(splash("tt", view(), true).render(null));
        for (String source : List.of("adx", "tt", "gdt", "ssp", "smb", "ks", "noah", "other")) {
            // The source-only constructor holds no SDK ad, so render fails for every source name,
            // including one it does not know.
            assertFalse(source, new UnionSplashAdImpl(source).render(container));
        }
        assertEquals(1, container.getChildCount());
        assertSame(old, container.getChildAt(0));
        assertTrue(reports().isEmpty());
    }

    @Test
    public void csjEventsAreReportedAndReachTheApp() {
        UnionSplashAdImpl ad = splash("tt", view(), true);
        ad.render(container);
        CSJSplashAd csj = ad.getTTSplashAd();
        csj.getSplashAdListener().onSplashAdShow(csj);
        csj.getSplashAdListener().onSplashAdClick(csj);
        // Close type 2 reaches the app as timeOver and the report log as close.
        csj.getSplashAdListener().onSplashAdClose(csj, 2);

        assertEquals(List.of("show", "click", "timeOver"), app.events);
        assertEquals(List.of("render", "show", "click", "close"), reports());
        // Interaction type 3 is not the download type, so render attached no download listener.
        assertNull(csj.getDownloadListener());
    }

    @Test
    public void aCsjDownloadIsReportedOncePerRender() {
        // With the download interaction type, render attaches a TTAppDownloadListener to the CSJ
        // ad.
        CSJSplashAd csj = new CSJSplashAd(view(), TTAdConstant.INTERACTION_TYPE_DOWNLOAD);
        UnionSplashAdImpl ad = new UnionSplashAdImpl(csj, adInfo);
        ad.render(container);
        TTAppDownloadListener download = csj.getDownloadListener();
        // Two progress calls and two finish calls give just one download_start and one
        // download_finish.
        download.onDownloadActive(100, 10, "app.apk", "App");
        download.onDownloadActive(100, 60, "app.apk", "App");
        download.onDownloadFinished(100, "app.apk", "App");
        download.onDownloadFinished(100, "app.apk", "App");
        // A second render starts over, and the listener is fetched again after it, so the next
        // progress call reports download_start once more.
        ad.render(container);
        csj.getDownloadListener().onDownloadActive(100, 10, "app.apk", "App");

        assertEquals(List.of("render", "download_start", "download_finish", "render", "download_start"), reports());
    }

    @Test
    public void ksEventsMapToTheAppsCallbacks() {
        UnionSplashAdImpl ad = splash("ks", view(), true);
        ad.render(container);
        KsSplashScreenAd.SplashScreenAdInteractionListener ks = ad.getKsSplashAd().getInteractionListener();
        ks.onAdShowStart();
        ks.onAdClicked();
        ks.onSkippedAd();
        ks.onAdShowEnd();
        // onAdShowEnd reaches the app as timeOver and the reports as close, while onSkippedAd and
        // onAdShowError both reach the app as skip.
        ks.onAdShowError(3, "broken");

        assertEquals(List.of("show", "click", "skip", "timeOver", "skip"), app.events);
        assertEquals(List.of("render", "show", "click", "skip", "close", "error"), reports());
        // Only the error report carries the SDK's code and message, next to posId and source.
        assertEquals("error posId=unit-1 source=ks code=3 msg=broken", TestAds.lastReport());
    }

    @Test
    public void adxEventsPassThroughUnreported() {
        LiquidSplashAd adx = new LiquidSplashAd(view());
        UnionSplashAdImpl ad = new UnionSplashAdImpl(adx, adInfo);
        ad.setInteractionListener(app);
        ad.render(container);
        // adx events go to the app listener unchanged and add nothing to reports().
        adx.getInteractionListener().onAdShow(adx.getView());
        adx.getInteractionListener().onAdClick(adx.getView());
        adx.getInteractionListener().onAdSkip();
        adx.getInteractionListener().onAdTimeOver();

        assertEquals(List.of("show", "click", "skip", "timeOver"), app.events);
        assertTrue(reports().isEmpty());
    }

    @Test
    public void validityWindowFollowsTimeoutOrTheTenMinuteDefault() {
        // A 5000 ms timeout counts from when the ad was built: it is still valid at 4999 ms and
        // invalid at 5000 ms.
        adInfo.timeout = 5000;
        UnionSplashAdImpl timed = splash("tt", view(), true);
        // Without adInfo the default window of 600000 ms applies.
        UnionSplashAdImpl untimed = new UnionSplashAdImpl("tt");
        advance(4999);
        assertTrue(timed.isValid());
        advance(1);
        assertFalse(timed.isValid());
        // The clock already stands at 5000 ms, so this step leaves the untimed ad 1 ms short of
        // its 600000 ms limit.
        advance(600000 - 5000 - 1);
        assertTrue(untimed.isValid());
        advance(1);
        assertFalse(untimed.isValid());
    }

    @Test
    public void insideTheWindowEachPlatformsReadinessDecides() {
        // Inside the window, each of these platforms' own ready flag decides validity.
        for (String source : List.of("gdt", "ssp", "smb", "ks", "noah")) {
            assertTrue(source, splash(source, view(), true).isValid());
            assertFalse(source, splash(source, view(), false).isValid());
        }
        // tt's ad never receives the false, so inside the window it stays valid.
        assertTrue(splash("tt", view(), false).isValid());
    }

    @Test
    public void stateReadsAdInfoOrItsDefaults() {
        UnionSplashAdImpl ad = new UnionSplashAdImpl("gdt");
        // Without adInfo, cpm reads "0", id and wfSort read empty strings, and source() gives
        // null.
        assertEquals(List.of("0", "", ""), List.of(ad.getCpm(), ad.getId(), ad.getWfSort()));
        assertNull(ad.source());

        adInfo.cpm = "12.5";
        adInfo.id = "ad-1";
        adInfo.wfSort = "2";
        adInfo.source = "gdt";
        ad.setAdInfo(adInfo);
        // After 2500 ms getCacheTime reads "2", a count in seconds.
        advance(2500);
        assertEquals(List.of("12.5", "ad-1", "2", "gdt", "2"),
                List.of(ad.getCpm(), ad.getId(), ad.getWfSort(), ad.source(), ad.getCacheTime()));
    }
}
