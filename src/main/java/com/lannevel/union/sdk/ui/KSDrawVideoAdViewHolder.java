/*
 * Holds the ad_video_time countdown label, looked up once in the given item view; the field is
 * null if the view lacks that id.
 */
package com.lannevel.union.sdk.ui;

import android.view.View;
import android.widget.TextView;

import com.lannevel.union.sdk.R;

/**
 * 快手 Draw 视频广告的倒计时标签
 */
public class KSDrawVideoAdViewHolder {
    public TextView ad_video_time;

    public KSDrawVideoAdViewHolder(View itemView) {
        ad_video_time = itemView.findViewById(R.id.ad_video_time);
    }
}
