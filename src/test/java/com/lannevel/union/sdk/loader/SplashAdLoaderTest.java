/*
 * Checks SplashAdLoader, which loads a splash ad for slot splash-1 and wraps it as a
 * UnionSplashAd. It loads either from a list of waterfall entries or from one SDK named with the
 * __sdk__ prefix, whose unit comes from the AdTool exchange. Waterfall results arrive only after
 * TestAds.idle(), while named-SDK requests finish before requestAds returns. The loaded ad's
 * AdInfo carries the entry's source, unit, position, cpm and timeout. gdt and noah splash events
 * are reported, and they reach an app listener once one is set.
 */
package com.lannevel.union.sdk.loader;

import static com.lannevel.union.sdk.TestAds.appId;
import static com.lannevel.union.sdk.TestAds.idle;
import static com.lannevel.union.sdk.TestAds.lastReport;
import static com.lannevel.union.sdk.TestAds.reports;
import static com.lannevel.union.sdk.TestAds.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.baidu.mobads.sdk.api.SplashAd;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting.Data.As.Wf.So;
import com.lannevel.union.sdk.TestAds;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.banner.AdInfo;
import com.qq.e.ads.splash.SplashAD;
import com.sigmob.windad.Splash.WindSplashAD;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import standin.AdInventory;
import standin.StandInSplash;

@RunWith(RobolectricTestRunner.class)
public class SplashAdLoaderTest {
    private final TestAds.Loads loads = new TestAds.Loads();
    private final UnionAdSlot slot = TestAds.slot("splash-1", 0, 0);

    @Before
    public void setUp() {
        TestAds.init();
    }

    private SplashAdLoader loader(So... entries) {
        // List.of is copied into an ArrayList, so the loader receives a list that can be changed.
        return new SplashAdLoader(slot, new ArrayList<>(List.of(entries)), loads, 3000);
    }

    private static So entry(String id, int pos) {
        // pos sets both the position and the whole-number part of the cpm: entry("tt", 2) gives
        // tt-unit, wfSort "2", cpm "2.5" and timeout 5000.
        return new So(id, id + "-unit", pos, 5000, pos + ".5");
    }

    private List<String> loadedSources() {
        return loads.ads.stream().map(ad -> ((UnionSplashAd) ad).source()).collect(Collectors.toList());
    }

    @Test
    public void aFailedEntryMovesOnToTheNextWhoseAdReachesTheApp() {
        AdInventory.place(appId("tt"), "tt-unit", new CSJSplashAd(view(), 3));
        loader(entry("gdt", 1), entry("tt", 2)).requestAds("");
        // Nothing arrives until idle() lets the queued load run.
        assertTrue(loads.ads.isEmpty());

        idle();
        UnionSplashAd ad = (UnionSplashAd) loads.ads.get(0);
        AdInfo info = ad.getAdInfo();
        // gdt has nothing placed and fails, so every value comes from the tt entry at position 2.
        assertEquals(List.of("tt", "tt-unit", "splash-1", "2.5", "2", 5000L),
                List.of(info.source, info.posId, info.slotId, info.cpm, info.wfSort, info.timeout));
        assertNotNull(ad.getTTSplashAd());
        assertTrue(loads.errors.isEmpty());
    }

    @Test
    public void eachEntryLoadsWithItsOwnSdksAppId() {
        // Map.of gives no iteration order, so the sources are compared as a set.
        Map<String, Object> ads = Map.of("gdt", new SplashAD(view(), true), "tt", new CSJSplashAd(view(), 3),
                "ks", new KsSplashScreenAd(view(), true), "noah", new com.noah.api.SplashAd(view(), true),
                "ssp", new SplashAd(view(), true), "smb", new WindSplashAD(view(), true));
        ads.forEach((source, ad) -> {
            AdInventory.place(appId(source), source + "-unit", ad);
            loader(entry(source, 1)).requestAds("");
        });
        idle();

        assertEquals(ads.keySet(), loadedSources().stream().collect(Collectors.toSet()));
        assertTrue(loads.errors.isEmpty());
    }

    @Test
    public void gdtAndNoahSplashEventsAreReportedAndReachTheAppWhenItListens() {
        SplashAD gdt = new SplashAD(view(), true);
        com.noah.api.SplashAd noah = new com.noah.api.SplashAd(view(), true);
        AdInventory.place(appId("gdt"), "gdt-unit", gdt);
        AdInventory.place(appId("noah"), "noah-unit", noah);
        loader(entry("gdt", 1)).requestAds("");
        loader(entry("noah", 1)).requestAds("");
        idle();
        // Fired before any app listener is set, so it is reported but reaches no app callback,
        // which gives the extra leading show in reports().
        noah.getSplashListener().onAdShow();
        TestAds.Events app = new TestAds.Events();
        loads.ads.forEach(ad -> ((UnionSplashAd) ad).setInteractionListener(app));
        for (StandInSplash ad : List.of(gdt, noah)) {
            ad.getSplashListener().onAdShow();
            ad.getSplashListener().onAdClick();
            ad.getSplashListener().onAdSkip();
            // onAdDismiss reaches the app as timeOver and the reports as close.
            ad.getSplashListener().onAdDismiss();
        }

        assertEquals(List.of("show", "click", "skip", "timeOver", "show", "click", "skip", "timeOver"), app.events);
        assertEquals(List.of("show", "show", "click", "skip", "close", "show", "click", "skip", "close"), reports());
        // noah's close report names the slot id and source.
        assertTrue(lastReport().startsWith("close slotId=splash-1 source=noah"));
    }

    @Test
    public void anExhaustedWaterfallEndsInTheErrorCallbackAndAnEmptyOneSilently() {
        // Neither ks nor gdt has an ad placed, so the waterfall runs out with one 5004.
        SplashAdLoader loader = loader(entry("ks", 1), entry("gdt", 2));
        loader.requestAds("");
        idle();
        assertEquals(List.of(5004), loads.errors);
        assertTrue(loader.isFinished());

        // Another request on the finished loader adds no error and no ad.
        loader.requestAds("gdt");
        idle();
        assertEquals(1, loads.errors.size());
        assertTrue(loads.ads.isEmpty());
    }

    @Test
    public void aNamedSdkLoadsWithTheUnitIdFromTheExchange() {
        for (String source : List.of("gdt", "ks", "tt")) {
            // The loader is built with no entries, so these exchange units are the only way an ad
            // can load here.
            AdTool.getAdTool().getAdxManager().setAdUnitId("splash-1", source, source + "-exchange");
        }
        AdInventory.place(appId("gdt"), "gdt-exchange", new SplashAD(view(), true));
        AdInventory.place(appId("ks"), "ks-exchange", new KsSplashScreenAd(view(), true));
        AdInventory.place(appId("tt"), "tt-exchange", new CSJSplashAd(view(), 3));
        SplashAdLoader loader = loader();
        loader.requestAds("__sdk__gdt", "tt");
        loader.requestAds("__sdk__ks", "gdt");
        // __sdk__csj loads the CSJ ad, which comes back with source tt and posId tt-exchange.
        loader.requestAds("__sdk__csj", "ks");

        assertEquals(List.of("gdt", "ks", "tt"), loadedSources());
        assertEquals("tt-exchange", ((UnionSplashAd) loads.ads.get(2)).getAdInfo().posId);

        // A repeat __sdk__ks request fails with 40003, while the exhausted waterfall above gave
        // 5004.
        loader.requestAds("__sdk__ks", "");
        assertEquals(List.of(40003), loads.errors);
    }
}
