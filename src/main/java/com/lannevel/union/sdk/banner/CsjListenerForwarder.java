/*
 * Relays splash ad events from the CSJ SDK to the union interaction listener. Each event is first
 * reported through AdReporter with the wrapper's current adInfo and then forwarded, and the report
 * still goes out when the listener is null.
 */
package com.lannevel.union.sdk.banner;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.report.AdReporter;

final class CsjListenerForwarder implements CSJSplashAd.SplashAdListener {
    final UnionSplashAdImpl outer;
    final UnionSplashAd.InteractionListener listener;

    CsjListenerForwarder(UnionSplashAdImpl outer, UnionSplashAd.InteractionListener listener) {
        this.outer = outer;
        // The listener is captured once, when render builds this forwarder, so a listener set on
        // the wrapper afterwards does not reach it.
        this.listener = listener;
    }

    @Override
    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
        AdReporter.reportClick(outer.adInfo);
        if (listener != null) {
            listener.onAdClick(csjSplashAd.getSplashView());
        }
    }

    @Override
    public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
        // closeType is ignored: every kind of close is reported as a close and forwarded as
        // onAdTimeOver.
        AdReporter.reportClose(outer.adInfo);
        if (listener != null) {
            listener.onAdTimeOver();
        }
    }

    @Override
    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
        AdReporter.reportShow(outer.adInfo);
        if (listener != null) {
            listener.onAdShow(csjSplashAd.getSplashView());
        }
    }
}
