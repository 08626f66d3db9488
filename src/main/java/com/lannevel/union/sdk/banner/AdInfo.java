/*
 * Plain record filled per loaded ad; strings start empty and numbers at zero, so fields left unset
 * read as "" or 0 rather than null.
 */
package com.lannevel.union.sdk.banner;

/**
 * 广告信息：来自广告位与所加载的平台广告，供展示与上报使用
 */
public class AdInfo {
    public String id = "";
    public String slotId = "";
    /** 平台广告位 id */
    public String posId = "";
    public String source = "";
    public String cpm = "";
    public String wfSort = "";
    public String title = "";
    public String appName = "";
    public String iconUrl = "";
    /** 应用下载 id */
    public String downloadInfo = "";
    public int proType;
    /** 开屏有效期，毫秒 */
    public long timeout;
    /** Draw 视频有效期，毫秒 */
    public long expireTime;
    /** 视频时长，毫秒 */
    public double videoDuration;
}
