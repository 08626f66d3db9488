/*
 * Shows a Sigmob WindSplashAD by handing it the container.
 */
package com.lannevel.union.sdk.download;

import android.view.ViewGroup;

import com.sigmob.windad.Splash.WindSplashAD;

/**
 * Sigmob 开屏展示
 */
public final class SmbAdapter {
    public static void show(WindSplashAD splashAD, ViewGroup container) {
        splashAD.show(container);
    }
}
