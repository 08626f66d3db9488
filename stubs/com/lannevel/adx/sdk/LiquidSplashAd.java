// Stand-in for the ad exchange SDK's splash ad: returns the view it was built with and keeps the
// listener handed to it, so the host can fire its events.
package com.lannevel.adx.sdk;

import android.view.View;

public class LiquidSplashAd {
    private final View view;
    private InteractionListener interactionListener;

    public interface InteractionListener {
        void onAdClick(View view);

        void onAdShow(View view);

        void onAdSkip();

        void onAdTimeOver();
    }

    public LiquidSplashAd(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    public void setInteractionListener(InteractionListener listener) {
        this.interactionListener = listener;
    }

    public InteractionListener getInteractionListener() {
        return interactionListener;
    }
}
