/*
 * Checks DrawVideoAdLoader, which loads a draw video ad for slot draw-1 and hands it to
 * TestAds.Loads. setUp registers a unit id per platform with the AdTool exchange manager. An ad
 * placed in AdInventory under a platform's app id and that unit is what the platform's load
 * returns, and a platform with nothing placed fails. The tests cover how the loader moves between
 * platforms, the error when it runs out, which ad form the slot type picks, and the preload that
 * AdLoader keeps per slot id.
 */
package com.lannevel.union.sdk.loader;

import static com.lannevel.union.sdk.TestAds.appId;
import static com.lannevel.union.sdk.TestAds.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsDrawAd;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.union.sdk.TestAds;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.banner.DrawVideoAdImpl;
import com.lannevel.union.sdk.reward.AdLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.AdInventory;

@RunWith(RobolectricTestRunner.class)
public class DrawVideoAdLoaderTest {
    private final TestAds.Loads loads = new TestAds.Loads();

    @Before
    public void setUp() {
        TestAds.init();
        for (String source : List.of("tt", "gdt", "ks")) {
            // Registers tt-unit, gdt-unit and ks-unit for draw-1, and AdInventory placements must
            // use these same unit ids.
            AdTool.getAdTool().getAdxManager().setAdUnitId("draw-1", source, source + "-unit");
        }
    }

    private static TTDrawFeedAd drawFeedAd(String title) {
        // A duration of 15.0, which getVideoDuration later returns unchanged.
        return new TTDrawFeedAd(title, "desc", "go", 3, null, null, view(), null, 15.0);
    }

    @Test
    public void afterTtComesGdtAndTheSecondFailureEnds() {
        DrawVideoAdLoader loader = new DrawVideoAdLoader(TestAds.slot("draw-1", 1, 0), loads);
        loader.requestAds("");

        // With nothing placed, the loader ends finished and reports one error, 5004, and no ad.
        assertTrue(loader.isFinished());
        assertEquals(List.of(5004), loads.errors);
        assertTrue(loads.ads.isEmpty());
    }

    @Test
    public void afterGdtComesKsWhoseAdReachesTheApp() {
        KsDrawAd ksDrawAd = new KsDrawAd(view());
        AdInventory.place(appId("ks"), "ks-unit", ksDrawAd);
        DrawVideoAdLoader loader = new DrawVideoAdLoader(TestAds.slot("draw-1", 1, 1), loads);
        loader.requestAds("gdt");

        // A loaded ad leaves the loader unfinished, unlike the exhausted case.
        assertFalse(loader.isFinished());
        DrawVideoAdImpl ad = (DrawVideoAdImpl) loads.ads.get(0);
        // Both source accessors read ks, and posId is the unit id registered with the exchange.
        assertEquals(List.of("ks", "ks", "ks-unit"), List.of(ad.getSource(), ad.source(), ad.getAdInfo().posId));
        assertSame(ksDrawAd.getDrawView(null), ad.getDrawView());
    }

    @Test
    public void slotTypeOneGivesTheDrawFeedFormAndOthersTheExpressForm() {
        View expressView = view();
        AdInventory.place(appId("tt"), "tt-unit", drawFeedAd("Draw title"));
        // Both ads sit under the same tt unit. The type-1 load takes the TTDrawFeedAd and the
        // type-2 load takes the TTNativeExpressAd, which the assertions tell apart by title and
        // view.
        AdInventory.place(appId("tt"), "tt-unit", new TTNativeExpressAd(expressView, 3));
        new DrawVideoAdLoader(TestAds.slot("draw-1", 1, 0), loads).requestAds("");
        new DrawVideoAdLoader(TestAds.slot("draw-1", 2, 0), loads).requestAds("");

        UnionDrawVideoAd drawFeed = (UnionDrawVideoAd) loads.ads.get(0);
        UnionDrawVideoAd express = (UnionDrawVideoAd) loads.ads.get(1);
        assertEquals(List.of("Draw title", 15.0), List.of(drawFeed.getTitle(), drawFeed.getVideoDuration()));
        // The draw-feed form gives no draw view of its own.
        assertNull(drawFeed.getDrawView());
        assertSame(expressView, express.getDrawView());
    }

    @Test
    public void preloadKeepsTheNextDrawAdForTheSlotAndHandsItOutOnce() {
        AdInventory.place(appId("tt"), "tt-unit", drawFeedAd("Next"));
        // Runs the slot's load through AdLoader's singleton and keeps the result under the slot
        // id.
        AdLoader.getInstance().preloadDrawAdWf(TestAds.slot("draw-1", 1, 0));

        assertEquals("Next", AdLoader.getInstance().getPreloadDrawAd("draw-1").getTitle());
        // The second read gives null, so the preloaded ad is handed out only once.
        assertNull(AdLoader.getInstance().getPreloadDrawAd("draw-1"));
    }
}
