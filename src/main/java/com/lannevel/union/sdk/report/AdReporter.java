/*
 * Formats ad events into single log lines under TAG and passes them to BLogger.d. Each event
 * method goes through report, which writes the event name first, then slotId, source, id, cpm and
 * wfSort from the AdInfo, then any extra values. The two error methods build their own lines from
 * a code and a message instead of AdInfo fields.
 */
package com.lannevel.union.sdk.report;

import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.banner.AdInfo;

/**
 * 广告事件上报：每个事件一行日志，包含事件名、广告位、来源、广告 id、cpm 与瀑布流排序
 */
public final class AdReporter {
    /**
     * Tests read the logged lines back by this tag and take each line's first space-separated word
     * as the event name, so an event name must not contain a space.
     */
    public static final String TAG = "UAD_REPORT";
    private static final AdInfo EMPTY = new AdInfo();

    public static void reportClick(AdInfo adInfo) {
        report("click", adInfo, "");
    }

    public static void reportClose(AdInfo adInfo) {
        report("close", adInfo, "");
    }

    public static void reportShow(AdInfo adInfo) {
        report("show", adInfo, "");
    }

    public static void reportRender(AdInfo adInfo) {
        report("render", adInfo, "");
    }

    public static void reportSkip(AdInfo adInfo) {
        report("skip", adInfo, "");
    }

    public static void reportExposure(AdInfo adInfo) {
        report("exposure", adInfo, "");
    }

    public static void reportVideoComplete(AdInfo adInfo) {
        report("video_complete", adInfo, "");
    }

    public static void reportDownloadStart(AdInfo adInfo) {
        report("download_start", adInfo, "");
    }

    public static void reportDownloadFinish(AdInfo adInfo) {
        report("download_finish", adInfo, "");
    }

    public static void reportPlayDuration(AdInfo adInfo, long duration) {
        // The duration is appended as given, with no unit conversion.
        report("play_duration", adInfo, " duration=" + duration);
    }

    public static void reportError(String posId, String source, int code, String msg) {
        BLogger.d(TAG, "error posId=" + posId + " source=" + source + " code=" + code + " msg=" + msg);
    }

    public static void reportVideoError(String slotId, String source, int code, String msg) {
        BLogger.d(TAG, "video_error slotId=" + slotId + " source=" + source + " code=" + code + " msg=" + msg);
    }

    private static void report(String event, AdInfo adInfo, String values) {
        // A null AdInfo still produces a line, carrying whatever a freshly constructed AdInfo
        // holds, rather than throwing.
        AdInfo info = adInfo != null ? adInfo : EMPTY;
        // values is appended as it is, so it must start with its own space;
        // reportPlayDuration(info, 6500) ends the line with " duration=6500".
        BLogger.d(TAG, event + " slotId=" + info.slotId + " source=" + info.source + " id=" + info.id
                + " cpm=" + info.cpm + " wfSort=" + info.wfSort + values);
    }
}
