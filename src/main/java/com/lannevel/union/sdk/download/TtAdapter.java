/*
 * Logs a finished tt app download with its id, app name and unit id; adInfo is dereferenced, so it
 * must not be null.
 */
package com.lannevel.union.sdk.download;

import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.banner.AdInfo;

/**
 * 穿山甲应用下载
 */
public final class TtAdapter {
    /**
     * 应用下载完成，交给日志记录下载 id 与应用
     */
    public static void onDownloadFinished(String downloadId, AdInfo adInfo) {
        BLogger.d("UAD_LOG", "tt download finished id=" + downloadId + " app=" + adInfo.appName + " posId=" + adInfo.posId);
    }
}
