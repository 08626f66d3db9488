/*
 * Passes ADX splash events straight to the union interaction listener, skipping each call when
 * that listener is null. Unlike the CSJ forwarder, it sends no AdReporter events.
 */
package com.lannevel.union.sdk.banner;

import android.view.View;

import com.lannevel.adx.sdk.LiquidSplashAd;
import com.lannevel.union.sdk.UnionSplashAd;

final class LiquidListenerForwarder implements LiquidSplashAd.InteractionListener {
    final UnionSplashAdImpl outer;
    /**
     * Fixed when render builds this forwarder, so a later setInteractionListener call takes effect
     * only after the next render.
     */
    final UnionSplashAd.InteractionListener listener;

    LiquidListenerForwarder(UnionSplashAdImpl outer, UnionSplashAd.InteractionListener listener) {
        this.outer = outer;
        this.listener = listener;
    }

    @Override
    public void onAdClick(View view) {
        if (listener != null) {
            listener.onAdClick(view);
        }
    }

    @Override
    public void onAdShow(View view) {
        if (listener != null) {
            listener.onAdShow(view);
        }
    }

    @Override
    public void onAdSkip() {
        if (listener != null) {
            listener.onAdSkip();
        }
    }

    @Override
    public void onAdTimeOver() {
        if (listener != null) {
            listener.onAdTimeOver();
        }
    }
}
