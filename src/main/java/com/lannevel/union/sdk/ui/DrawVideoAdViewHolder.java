/*
 * Looks up the views of the full Draw video ad item once inside a given item view. It keeps them
 * in public fields named after their ids, so callers can fill and animate them without repeating
 * the lookups.
 */
package com.lannevel.union.sdk.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lannevel.union.sdk.R;

/**
 * Draw 视频广告完整布局（listitem_ad_draw_video）
 */
public class DrawVideoAdViewHolder {
    public ViewGroup layout_container_ad;
    public ImageView img_thumb;
    public ViewGroup video_layout;
    public View ll_ad_detail;
    public ImageView iv_head_icon;
    public TextView user_nick_name;
    public TextView tv_desc;
    public TextView tv_video_ad_action;
    public TextView btn_video_ad_action;
    public View rl_ad_detail_card;
    public ImageView iv_app_icon;
    public View iv_close;
    public TextView tv_app_name;
    public TextView tv_app_desc;
    /**
     * DrawVideoAdImplTest expects this bar's maximum to be the video length in milliseconds, 15500
     * for a 15.5-second feed.
     */
    public ProgressBar pb_ad;

    /**
     * findViewById returns null for an id that is not in itemView. Each assignment infers its
     * field's type, so a view of a different class under one of these ids fails here with
     * ClassCastException.
     */
    public DrawVideoAdViewHolder(View itemView) {
        layout_container_ad = itemView.findViewById(R.id.layout_container_ad);
        img_thumb = itemView.findViewById(R.id.img_thumb);
        video_layout = itemView.findViewById(R.id.video_layout);
        ll_ad_detail = itemView.findViewById(R.id.ll_ad_detail);
        iv_head_icon = itemView.findViewById(R.id.iv_head_icon);
        user_nick_name = itemView.findViewById(R.id.user_nick_name);
        tv_desc = itemView.findViewById(R.id.tv_desc);
        tv_video_ad_action = itemView.findViewById(R.id.tv_video_ad_action);
        btn_video_ad_action = itemView.findViewById(R.id.btn_video_ad_action);
        rl_ad_detail_card = itemView.findViewById(R.id.rl_ad_detail_card);
        iv_app_icon = itemView.findViewById(R.id.iv_app_icon);
        iv_close = itemView.findViewById(R.id.iv_close);
        tv_app_name = itemView.findViewById(R.id.tv_app_name);
        tv_app_desc = itemView.findViewById(R.id.tv_app_desc);
        pb_ad = itemView.findViewById(R.id.pb_ad);
    }
}
