// Stand-in for the Noah SDK's splash ad (see standin.StandInSplash).
package com.noah.api;

import android.view.View;
import android.view.ViewGroup;

import standin.StandInSplash;

public class SplashAd extends StandInSplash {
    public SplashAd(View view, boolean valid) {
        super(view, valid);
    }

    public boolean isValid() {
        return ready();
    }

    public void showSplashAd(ViewGroup container) {
        showIn(container);
    }
}
