// Stand-in for the Baidu SDK's splash ad (see standin.StandInSplash).
package com.baidu.mobads.sdk.api;

import android.view.View;
import android.view.ViewGroup;

import standin.StandInSplash;

public class SplashAd extends StandInSplash {
    public SplashAd(View view, boolean ready) {
        super(view, ready);
    }

    public boolean isReady() {
        return ready();
    }

    public void show(ViewGroup container) {
        showIn(container);
    }
}
