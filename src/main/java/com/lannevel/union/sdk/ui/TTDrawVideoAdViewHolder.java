/*
 * Looks up the views of the compact Draw video ad item once and keeps them in public fields named
 * after their ids.
 */
package com.lannevel.union.sdk.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannevel.union.sdk.R;

/**
 * Draw 视频广告紧凑布局（listitem_tt_ad_draw_video）
 */
public class TTDrawVideoAdViewHolder {
    public ViewGroup layout_container_ad;
    public ImageView img_thumb;
    public ViewGroup video_layout;
    /**
     * The tests expect this container to be visible in scenes 1 and 2 and gone in scene 3.
     */
    public RelativeLayout adInfoContainer;
    /**
     * layoutTitle and layoutAction are the clickable title and action areas. For a download ad, a
     * title click first opens the download dialog, and confirming that dialog clicks layoutAction.
     */
    public View layoutTitle;
    public TextView ad_title;
    public TextView ad_video_time;
    public TextView tv_ad_desc;
    public View layoutAction;
    public TextView ad_action;

    public TTDrawVideoAdViewHolder(View itemView) {
        layout_container_ad = itemView.findViewById(R.id.layout_container_ad);
        img_thumb = itemView.findViewById(R.id.img_thumb);
        video_layout = itemView.findViewById(R.id.video_layout);
        adInfoContainer = itemView.findViewById(R.id.adInfoContainer);
        layoutTitle = itemView.findViewById(R.id.layoutTitle);
        ad_title = itemView.findViewById(R.id.ad_title);
        ad_video_time = itemView.findViewById(R.id.ad_video_time);
        tv_ad_desc = itemView.findViewById(R.id.tv_ad_desc);
        layoutAction = itemView.findViewById(R.id.layoutAction);
        ad_action = itemView.findViewById(R.id.ad_action);
    }
}
