// Stand-in for the KS SDK's draw video ad: returns the view it was built with and keeps the
// listener handed to it, so the host can fire its events.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public class KsDrawAd {
    private final View drawView;
    private AdInteractionListener interactionListener;

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayEnd();

        void onVideoPlayError();

        void onVideoPlayPause();

        void onVideoPlayResume();
    }

    public KsDrawAd(View drawView) {
        this.drawView = drawView;
    }

    public View getDrawView(Context context) {
        return drawView;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.interactionListener = listener;
    }

    public AdInteractionListener getAdInteractionListener() {
        return interactionListener;
    }
}
