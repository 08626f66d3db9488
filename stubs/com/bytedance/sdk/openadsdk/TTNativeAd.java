// Stand-in for the CSJ SDK's self-rendered ad: returns what it was built with, keeps the listeners
// handed to it, and wires the registered views' clicks to its interaction listener.
package com.bytedance.sdk.openadsdk;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Unlike the CSJ SDK, which tracks the ad's exposure and calls onAdShow itself, this stub never
 * calls onAdShow. destroy only sets a flag.
 */
public class TTNativeAd {
    private final String title;
    private final String description;
    private final String buttonText;
    private final int interactionType;
    private final TTImage icon;
    private final Bitmap adLogo;
    private final View adView;
    private AdInteractionListener interactionListener;
    private TTAppDownloadListener downloadListener;
    private boolean destroyed;

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    public TTNativeAd(String title, String description, String buttonText, int interactionType, TTImage icon,
                      Bitmap adLogo, View adView) {
        this.title = title;
        this.description = description;
        this.buttonText = buttonText;
        this.interactionType = interactionType;
        this.icon = icon;
        this.adLogo = adLogo;
        this.adView = adView;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getButtonText() {
        return buttonText;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public TTImage getIcon() {
        return icon;
    }

    public Bitmap getAdLogo() {
        return adLogo;
    }

    public View getAdView() {
        return adView;
    }

    /**
     * The container is ignored. The stub only sets click listeners on the listed views, which
     * replaces any listener they already had.
     */
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        this.interactionListener = listener;
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        for (View view : creativeViews) {
            view.setOnClickListener(v -> listener.onAdCreativeClick(v, this));
        }
    }

    public AdInteractionListener getInteractionListener() {
        return interactionListener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        this.downloadListener = listener;
    }

    public TTAppDownloadListener getDownloadListener() {
        return downloadListener;
    }

    public void destroy() {
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
