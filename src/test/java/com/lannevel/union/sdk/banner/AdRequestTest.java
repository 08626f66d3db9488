/*
 * Checks two things about AdRequest. create gives every request its own zeroed play and error
 * counters and keeps its arguments. A builder reused for two builds gives both requests the same
 * counter objects.
 */
package com.lannevel.union.sdk.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.lannevel.union.sdk.UnionRewardVideoAd;

import org.junit.Test;

public class AdRequestTest {
    @Test
    public void createGivesFreshCountersAndKeepsItsArguments() {
        UnionRewardVideoAd.UnionRewardVideoAdListener rewardListener = new UnionRewardVideoAd.UnionRewardVideoAdListener() {
        };
        AdRequest first = AdRequest.create(true, rewardListener, null, null, "slot-1");
        AdRequest second = AdRequest.create(false, null, null, null, "slot-2");

        assertTrue(first.adCached);
        // The request built with a reward listener is expected to carry adType 1.
        assertEquals(1, first.adType);
        assertEquals("slot-1", first.slotId);
        assertSame(rewardListener, first.rewardListener);
        assertEquals(0, first.playCount.get());
        assertEquals(0, first.errorCount.get());
        // Bumping the first counter and finding the second still at 0 shows the two are separate
        // objects, not just equal values.
        first.playCount.incrementAndGet();
        assertNotSame(first.playCount, second.playCount);
        assertEquals(0, second.playCount.get());
    }

    @Test
    public void twoBuildsFromOneBuilderShareTheirCounters() {
        AdRequest.AdRequestBuilder builder = new AdRequest.AdRequestBuilder();
        builder.playCount = new java.util.concurrent.atomic.AtomicInteger();
        builder.errorCount = new java.util.concurrent.atomic.AtomicInteger();
        AdRequest first = builder.build();
        AdRequest second = builder.build();

        assertNotSame(first, second);
        // build copies the builder's counter references, so anything counted through one request
        // shows in the other.
        assertSame(first.playCount, second.playCount);
        assertSame(first.errorCount, second.errorCount);
    }
}
