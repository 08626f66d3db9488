/*
 * Turns CSJ app-download progress into at most one download-start report and one download-finish
 * report per listener instance. Failure, pause, idle and install events are ignored. render
 * creates a new instance each time it wires a download-type CSJ ad, so these one-shot flags reset
 * on every render.
 */
package com.lannevel.union.sdk.banner;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.lannevel.union.sdk.download.TtAdapter;
import com.lannevel.union.sdk.report.AdReporter;

final class DownloadListenerImpl implements TTAppDownloadListener {
    final UnionSplashAdImpl outer;
    /**
     * Guards the finish branch so that repeated finish callbacks produce a single report.
     */
    private boolean downloadFinished;
    private boolean downloadActive;

    DownloadListenerImpl(UnionSplashAdImpl outer) {
        this.outer = outer;
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        // Progress callbacks repeat throughout a download; only the first one sends the start
        // report.
        if (!downloadActive) {
            AdReporter.reportDownloadStart(outer.adInfo);
            downloadActive = true;
        }
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        if (!downloadFinished) {
            AdReporter.reportDownloadFinish(outer.adInfo);
            // The finished report goes out even without adInfo. The adapter callback runs only
            // when adInfo exists, since it needs the download id.
            if (outer.adInfo != null) {
                TtAdapter.onDownloadFinished(outer.adInfo.downloadInfo, outer.adInfo);
            }
            downloadFinished = true;
        }
    }

    @Override
    public void onIdle() {
    }

    @Override
    public void onInstalled(String fileName, String appName) {
    }
}
