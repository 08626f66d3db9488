/*
 * Keeps at most one preloaded Draw video ad per slot id. preloadDrawAdWf starts a
 * DrawVideoAdLoader whose success callback stores the first ad returned, and getPreloadDrawAd
 * hands that ad out once.
 */
package com.lannevel.union.sdk.reward;

import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.loader.DrawVideoAdLoader;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 预加载：一条 Draw 广告展示后，为同一广告位加载下一条并按广告位 id 保存
 */
public final class AdLoader {
    private static final AdLoader INSTANCE = new AdLoader();
    /**
     * A newer preload for the same slot replaces the stored ad. Being a ConcurrentHashMap, it
     * rejects a null slot id on both put and remove.
     */
    private final Map<String, UnionDrawVideoAd> drawAds = new ConcurrentHashMap<>();

    public static AdLoader getInstance() {
        return INSTANCE;
    }

    public void preloadDrawAdWf(final UnionAdSlot slot) {
        new DrawVideoAdLoader(slot, new UnionDrawVideoAd.UnionDrawVideoAdListener() {
            @Override
            public void onDrawVideoAdLoad(List<UnionDrawVideoAd> ads) {
                drawAds.put(slot.getSlotId(), ads.get(0));
            }

            @Override
            public void onError(int code, String message) {
            }
        }).requestAds("");
    }

    /**
     * 取出预加载的 Draw 广告，每条只交出一次；没有时返回 null
     */
    public UnionDrawVideoAd getPreloadDrawAd(String slotId) {
        return drawAds.remove(slotId);
    }
}
