// Stand-in for the GDT SDK's self-rendered ad: returns what it was built with, keeps the listeners
// and media options handed to it, wires the bound views' clicks to its event listener, and lets
// the host change the app's download status, which fires onADStatusChanged.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.cfg.VideoOption;

import java.util.List;

public class NativeUnifiedADData {
    private final String title;
    private final String iconUrl;
    private final AppInfo appMiitInfo;
    private final boolean appAd;
    private final int adPatternType;
    private final long videoDuration;
    private int appStatus;
    private int progress;
    private NativeADEventListener eventListener;
    private NativeADMediaListener mediaListener;
    private boolean destroyed;
    private int resumeCount;

    public static final class AppInfo {
        private final String appName;

        AppInfo(String appName) {
            this.appName = appName;
        }

        public String getAppName() {
            return appName;
        }
    }

    /** appName may be null for an ad with no app info; videoDuration is in milliseconds. */
    public NativeUnifiedADData(String title, String iconUrl, String appName, boolean appAd, int adPatternType,
                               long videoDuration) {
        this.title = title;
        this.iconUrl = iconUrl;
        this.appMiitInfo = appName == null ? null : new AppInfo(appName);
        this.appAd = appAd;
        this.adPatternType = adPatternType;
        this.videoDuration = videoDuration;
    }

    public String getTitle() {
        return title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public AppInfo getAppMiitInfo() {
        return appMiitInfo;
    }

    public boolean isAppAd() {
        return appAd;
    }

    public int getAdPatternType() {
        return adPatternType;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public int getProgress() {
        return progress;
    }

    public void updateAppStatus(int appStatus, int progress) {
        this.appStatus = appStatus;
        this.progress = progress;
        eventListener.onADStatusChanged();
    }

    /**
     * Context, container and params are ignored. Unlike the GDT SDK, which tracks the ad's
     * exposure on the container and calls onADExposed, this stub never calls onADExposed.
     */
    public void bindAdToView(Context context, ViewGroup container, ViewGroup.LayoutParams params,
                             List<View> clickViews, List<View> customClickViews) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> eventListener.onADClicked());
        }
        for (View view : customClickViews) {
            view.setOnClickListener(v -> eventListener.onADClicked());
        }
    }

    /**
     * Unlike the GDT SDK, this stub plays nothing in mediaView, ignores the option and only keeps
     * the listener, so no media callback fires by itself.
     */
    public void bindMediaView(ViewGroup mediaView, VideoOption option, NativeADMediaListener listener) {
        this.mediaListener = listener;
    }

    public NativeADMediaListener getMediaListener() {
        return mediaListener;
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.eventListener = listener;
    }

    public NativeADEventListener getNativeAdEventListener() {
        return eventListener;
    }

    /**
     * Only counts the calls. The GDT SDK's resume resumes the ad's video playback.
     */
    public void resume() {
        resumeCount++;
    }

    public int getResumeCount() {
        return resumeCount;
    }

    public void destroy() {
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
