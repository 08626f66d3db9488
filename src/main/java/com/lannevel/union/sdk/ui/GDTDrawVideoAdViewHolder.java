/*
 * Adds the app detail card views to the compact Draw layout holder. super resolves the compact
 * views first, then this constructor looks up the card in the same item view.
 */
package com.lannevel.union.sdk.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannevel.union.sdk.R;

/**
 * 广点通 Draw 视频广告布局（listitem_gdt_ad_draw_video）：紧凑布局加应用详情卡片
 */
public class GDTDrawVideoAdViewHolder extends TTDrawVideoAdViewHolder {
    /**
     * In scene 0 the tests expect this card to be visible and the parent's adInfoContainer to be
     * gone.
     */
    public View rl_ad_detail_card;
    public ImageView iv_app_icon;
    public View iv_close;
    public TextView tv_app_name;
    public TextView tv_app_desc;
    public TextView tv_video_ad_action;

    public GDTDrawVideoAdViewHolder(View itemView) {
        super(itemView);
        rl_ad_detail_card = itemView.findViewById(R.id.rl_ad_detail_card);
        iv_app_icon = itemView.findViewById(R.id.iv_app_icon);
        iv_close = itemView.findViewById(R.id.iv_close);
        tv_app_name = itemView.findViewById(R.id.tv_app_name);
        tv_app_desc = itemView.findViewById(R.id.tv_app_desc);
        tv_video_ad_action = itemView.findViewById(R.id.tv_video_ad_action);
    }
}
