// Stand-in for the GDT SDK's splash ad (see standin.StandInSplash).
package com.qq.e.ads.splash;

import android.view.View;
import android.view.ViewGroup;

import standin.StandInSplash;

public class SplashAD extends StandInSplash {
    public SplashAD(View view, boolean valid) {
        super(view, valid);
    }

    public boolean isValid() {
        return ready();
    }

    public void showAd(ViewGroup container) {
        showIn(container);
    }
}
