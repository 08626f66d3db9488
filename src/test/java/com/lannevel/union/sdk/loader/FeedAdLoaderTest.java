/*
 * Checks FeedAdLoader, which tries a given list of waterfall entries on the executor that
 * ExecutorServiceFactory returns for the slot id. It can also load from one named SDK, using the
 * unit id registered with the AdTool exchange. Ads are placed in AdInventory under each platform's
 * app id and unit. A platform with nothing placed fails its load, and the loader then moves to the
 * next entry or, with none left, reports an error code. Waterfall work is queued, so the tests
 * block or drain the slot's executor before they read TestAds.Loads.
 */
package com.lannevel.union.sdk.loader;

import static com.lannevel.union.sdk.TestAds.appId;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting.Data.As.Wf.So;
import com.lannevel.union.sdk.TestAds;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.banner.AdInfo;
import com.lannevel.union.sdk.utils.ExecutorServiceFactory;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import standin.AdInventory;

@RunWith(RobolectricTestRunner.class)
public class FeedAdLoaderTest {
    private final TestAds.Loads loads = new TestAds.Loads();
    /**
     * 12.0 here comes back as 12000.0 in AdInfo.videoDuration.
     */
    private final TTFeedAd ttFeedAd = new TTFeedAd("Feed title", "desc", "go", 3, null, null, null, null, 12.0);

    @Before
    public void setUp() {
        TestAds.init();
    }

    private FeedAdLoader loader(String slotId, int slotType, String... ids) {
        List<So> entries = new ArrayList<>();
        for (String id : ids) {
            // Each entry gets unit "<id>-unit", a position counting from 1 in list order, timeout
            // 4000 and cpm "3.0". The loaded ad's AdInfo shows these as posId, wfSort, timeout and
            // cpm.
            entries.add(new So(id, id + "-unit", entries.size() + 1, 4000, "3.0"));
        }
        return new FeedAdLoader(TestAds.slot(slotId, slotType, 0), entries, loads);
    }

    /** Lets the slot's executor run what was queued, and what that queued in turn. */
    private static void drain(String slotId) throws Exception {
        // Each empty task waits for all work queued before it. Four rounds also let tasks queued
        // by earlier tasks finish, as long as the chain is no deeper than that.
        for (int i = 0; i < 4; i++) {
            ExecutorServiceFactory.getThreadPool(slotId, 1).submit(() -> { }).get();
        }
    }

    private UnionFeedAd feedAd(int index) {
        return (UnionFeedAd) loads.ads.get(index);
    }

    @Test
    public void waterfallRunsOnTheSlotsExecutorAndMovesPastAFailedEntry() throws Exception {
        AdInventory.place(appId("tt"), "tt-unit", ttFeedAd);
        CountDownLatch busy = new CountDownLatch(1);
        // Holds the slot's executor until busy is released, so the loader's work waits behind it.
        ExecutorServiceFactory.getThreadPool("feed-1", 1).submit(() -> {
            busy.await();
            return null;
        });
        loader("feed-1", 1, "ks", "tt").requestAds("");
        // Still no ad after 50 ms, so the load did not run on the calling thread.
        Thread.sleep(50);
        assertTrue(loads.ads.isEmpty());

        busy.countDown();
        drain("feed-1");
        // ks has nothing placed and fails, so the ad comes from tt at position 2, giving wfSort
        // "2".
        AdInfo info = feedAd(0).getAdInfo();
        assertSame(ttFeedAd, feedAd(0).getTTFeedAd());
        assertEquals(List.of("tt", "tt-unit", "2", "3.0", 4000L, "Feed title", 12000.0),
                List.of(info.source, info.posId, info.wfSort, info.cpm, info.timeout, info.title, info.videoDuration));
        assertTrue(loads.errors.isEmpty());
    }

    @Test
    public void gdtAndSspTakeTheirFormBySlotType() throws Exception {
        for (int slotType : new int[]{1, 2}) {
            // Each round places both gdt forms and both ssp forms. Slot type 1 yields the
            // self-rendered ones (NativeUnifiedADData, NativeResponse) and type 2 the express
            // ones.
            AdInventory.place(appId("gdt"), "gdt-unit", new NativeUnifiedADData("t", null, null, false, 0, 0));
            AdInventory.place(appId("gdt"), "gdt-unit", new NativeExpressADView());
            AdInventory.place(appId("ssp"), "ssp-unit", new NativeResponse());
            AdInventory.place(appId("ssp"), "ssp-unit", new ExpressResponse());
            FeedAdLoader loader = loader("feed-" + slotType, slotType, "gdt", "ssp");
            // The first request of a round yields gdt's ad and the second yields ssp's, as the
            // order of the four results shows.
            loader.requestAds("");
            loader.requestAds("");
            drain("feed-" + slotType);
        }

        assertNotNull(feedAd(0).getGdtAdData());
        assertNotNull(feedAd(1).getBdNativeResponse());
        assertNotNull(feedAd(2).getGdtExpressAd());
        assertNotNull(feedAd(3).getBdExpressResponse());
    }

    @Test
    public void anExhaustedWaterfallEndsInTheErrorCallback() throws Exception {
        loader("feed-3", 1, "noah", "ks").requestAds("");
        drain("feed-3");

        // With noah and ks both empty, the exhausted waterfall reports 40003.
        assertEquals(List.of(40003), loads.errors);
        assertTrue(loads.ads.isEmpty());
    }

    @Test
    public void aNamedSdkLoadsWithTheUnitIdFromTheExchange() {
        for (String source : List.of("gdt", "ssp", "tt")) {
            // These exchange units differ from the "-unit" ids, so a load that succeeds shows that
            // the named path took its unit from the exchange.
            AdTool.getAdTool().getAdxManager().setAdUnitId("feed-4", source, source + "-exchange");
        }
        AdInventory.place(appId("gdt"), "gdt-exchange", new NativeUnifiedADData("t", null, null, false, 0, 0));
        AdInventory.place(appId("ssp"), "ssp-exchange", new NativeResponse());
        AdInventory.place(appId("tt"), "tt-exchange", ttFeedAd);
        FeedAdLoader loader = loader("feed-4", 1);
        // These requests finish before the assertions with no drain, so the named-SDK path
        // completes before requestAds returns.
        loader.requestAds("__sdk__gdt", "");
        loader.requestAds("__sdk__ssp", "");
        // No ks unit is registered or placed, yet the third ad is tt's with posId tt-exchange.
        loader.requestAds("__sdk__ks", "");

        assertNotNull(feedAd(0).getGdtAdData());
        assertNotNull(feedAd(1).getBdNativeResponse());
        assertSame(ttFeedAd, feedAd(2).getTTFeedAd());
        assertEquals("tt-exchange", feedAd(2).getAdInfo().posId);

        // A repeat __sdk__gdt request fails, and the error callback gets 5004.
        loader.requestAds("__sdk__gdt", "");
        assertEquals(List.of(5004), loads.errors);
    }
}
