// Stand-in for the ad exchange SDK's draw video ad: returns what it was built with, keeps the
// listener handed to it, answers render with its view's size and records play and destroy.
package com.lannevel.adx.sdk;

import android.view.View;

public class LiquidDrawVideoAd {
    private final String id;
    private final String title;
    private final double duration;
    private final View view;
    private InteractionListener interactionListener;
    private boolean playing;
    private boolean destroyed;

    public interface InteractionListener {
        void onRenderSuccess(View view, float width, float height);

        void onRenderFail(View view, String msg, int code);

        void onAdShow(View view, int type);

        void onAdClicked(View view, int type);
    }

    public LiquidDrawVideoAd(String id, String title, double duration, View view) {
        this.id = id;
        this.title = title;
        this.duration = duration;
        this.view = view;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public double getDuration() {
        return duration;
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

    public void render() {
        interactionListener.onRenderSuccess(view, view.getWidth(), view.getHeight());
    }

    public void startVideo() {
        playing = true;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void destroy() {
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
