/*
 * Builds a two-button dialog that asks whether to download an app and passes the chosen button to
 * a listener; it does not show the dialog.
 */
package com.lannevel.union.sdk.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import com.lannevel.union.sdk.banner.AdInfo;
import com.lannevel.union.sdk.utils.UnionActivityUtils;

public final class UnionSDKDialog {
    public interface OnDownloadDialogBtnClickListener {
        void onDownload();

        void onCancel();
    }

    /**
     * 下载确认弹窗，建在当前 Activity 上（没有时用 context），由调用方决定是否显示
     */
    public static Dialog showDownloadSureDialog(Context context, final OnDownloadDialogBtnClickListener listener, AdInfo adInfo) {
        // The resumed Activity is preferred as the dialog's context; the given context is used
        // only when no Activity is current.
        Activity activity = UnionActivityUtils.getInstance().getCurrentActivity();
        // With a null adInfo the message shows an empty app name.
        String appName = adInfo != null ? adInfo.appName : "";
        return new AlertDialog.Builder(activity != null ? activity : context)
                .setTitle("下载应用")
                .setMessage("确定下载 " + appName + " 吗？")
                .setPositiveButton("下载", (dialog, which) -> listener.onDownload())
                .setNegativeButton("取消", (dialog, which) -> listener.onCancel())
                .create();
    }
}
