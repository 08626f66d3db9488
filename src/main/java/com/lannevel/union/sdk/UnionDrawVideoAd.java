/*
 * Common face of a draw video ad from any platform, built by the draw adapters as a
 * DrawVideoAdImpl around the platform ad, its AdInfo and the slot. A caller sets an
 * InteractionListener and reacts to onRenderSuccess by attaching the given view and calling
 * render, as ExampleActivity does. Video playback, download confirmation and loading each have
 * their own listener type.
 */
package com.lannevel.union.sdk;

import android.view.View;

import com.lannevel.union.sdk.banner.AdInfo;

import java.util.List;

/**
 * Draw 视频广告
 */
public interface UnionDrawVideoAd {
    void destroy();

    /**
     * Returns the AdInfo Adapters.load built from the slot; for gdt and self-rendered tt draw ads,
     * fill has added title, icon and duration.
     */
    AdInfo getAdInfo();

    String getCacheTime();

    String getCpm();

    View getDrawView();

    String getId();

    int getProType();

    String getSource();

    String getTitle();

    double getVideoDuration();

    String getWfSort();

    boolean isValid();

    void release();

    void render();

    void resume();

    void setAdInfo(AdInfo adInfo);

    void setCustomItemClickListener(CustomItemClickListener listener);

    void setInteractionListener(InteractionListener listener);

    void setVideoListener(VideoListener videoListener);

    String source();

    /**
     * 广告渲染与互动监听
     */
    interface InteractionListener {
        void onRenderSuccess(View view, float width, float height);

        void onRenderFail(View view, String msg, int code);

        void onAdShow(View view, int type);

        void onAdClick(View view, int type);
    }

    /**
     * 视频播放监听
     */
    interface VideoListener {
        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete();

        void onVideoAdContinuePlay();

        void onVideoAdPaused();

        void onVideoAdStartPlay();

        void onVideoError(int errorCode, int extraCode);

        void onVideoLoad();
    }

    /**
     * 下载确认弹窗与标题点击监听
     */
    interface CustomItemClickListener {
        void onDownload();

        void onCancel();

        void onTitleClick(int type);
    }

    /**
     * Draw 视频广告加载监听
     */
    interface UnionDrawVideoAdListener {
        /**
         * Each draw adapter passes a one-element list.
         */
        void onDrawVideoAdLoad(List<UnionDrawVideoAd> ads);

        void onError(int code, String message);
    }
}
