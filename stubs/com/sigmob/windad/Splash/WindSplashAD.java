// Stand-in for the Sigmob SDK's splash ad (see standin.StandInSplash).
package com.sigmob.windad.Splash;

import android.view.View;
import android.view.ViewGroup;

import standin.StandInSplash;

public class WindSplashAD extends StandInSplash {
    public WindSplashAD(View view, boolean ready) {
        super(view, ready);
    }

    public boolean isReady() {
        return ready();
    }

    public void show(ViewGroup container) {
        showIn(container);
    }
}
