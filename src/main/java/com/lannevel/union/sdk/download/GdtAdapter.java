/*
 * Shows a loaded gdt SplashAD in the given container after logging the platform unit id, logging
 * an empty id when adInfo is null.
 */
package com.lannevel.union.sdk.download;

import android.view.ViewGroup;

import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.banner.AdInfo;
import com.qq.e.ads.splash.SplashAD;

/**
 * 广点通开屏展示
 */
public final class GdtAdapter {
    public static void show(ViewGroup container, SplashAD splashAD, AdInfo adInfo) {
        BLogger.d("UAD_LOG", "gdt splash show posId=" + (adInfo != null ? adInfo.posId : ""));
        splashAD.showAd(container);
    }
}
