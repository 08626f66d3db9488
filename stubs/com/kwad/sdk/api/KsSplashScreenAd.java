// Stand-in for the KS SDK's splash ad: returns the view it was built with and keeps the listener
// handed to it, so the host can fire its events.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public class KsSplashScreenAd {
    private final View view;
    private final boolean adEnable;
    private SplashScreenAdInteractionListener interactionListener;

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowEnd();

        void onAdShowError(int code, String msg);

        void onAdShowStart();

        void onDownloadTipsDialogCancel();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogShow();

        void onSkippedAd();
    }

    public KsSplashScreenAd(View view, boolean adEnable) {
        this.view = view;
        this.adEnable = adEnable;
    }

    public boolean isAdEnable() {
        return adEnable;
    }

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        this.interactionListener = listener;
        return view;
    }

    public SplashScreenAdInteractionListener getInteractionListener() {
        return interactionListener;
    }
}
