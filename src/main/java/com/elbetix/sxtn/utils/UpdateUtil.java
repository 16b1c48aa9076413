/*
 * A lazily created single instance runs each check as one GET request, and its callback picks the
 * outcome. Success shows the update dialog or an up-to-date toast, error shows a failure toast,
 * and finish dismisses the progress. Toasts and the progress appear only with showTips, so a
 * silent check is visible to the user only when a newer build exists.
 */
package com.elbetix.sxtn.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.elbetix.sxtn.BuildConfig;
import com.elbetix.sxtn.common.constants.UrlConstants;
import com.elbetix.sxtn.common.http.HttpCallback;
import com.elbetix.sxtn.common.http.ResponseModel;
import com.elbetix.sxtn.common.http.reqModel.GetReq;
import com.elbetix.sxtn.common.utils.TipsUtils;

/**
 * Asks the server for the newest app version (fsc/apk.json) and compares its versionCode with
 * this build's. A newer one is offered in a dialog whose "update" opens the download URL; with
 * showTips the user is also told when there is nothing newer or the check failed.
 */
public class UpdateUtil {

    private static UpdateUtil instance;

    /**
     * Synchronized, so two threads calling at once still share one instance, which is created on
     * first use.
     */
    public static synchronized UpdateUtil getInstance() {
        if (instance == null) {
            instance = new UpdateUtil();
        }
        return instance;
    }

    /**
     * With showTips false the progress is never shown, but finish still calls dismissProgress.
     */
    public void check(final Activity activity, final boolean showTips) {
        if (showTips) {
            TipsUtils.showProgress(activity, "正在检查更新...", false);
        }
        new GetReq(UrlConstants.CHECK_VERSION, new HttpCallback<ResponseModel>() {
            @Override
            public void success(ResponseModel response) {
                ApkInfo apk = response.toDataModel(ApkInfo.class);
                // A missing payload, or a versionCode equal to or below this build's, counts as up
                // to date. For example, a server value of 12 against build 12 shows no dialog,
                // while 13 does.
                if (apk != null && apk.versionCode > BuildConfig.VERSION_CODE) {
                    showUpdateDialog(activity, apk);
                } else if (showTips) {
                    TipsUtils.toast(activity, "当前已是最新版本");
                }
            }

            @Override
            public void error(String error) {
                if (showTips) {
                    // An empty error message falls back to a generic failure text.
                    TipsUtils.toast(activity, TextUtils.isEmpty(error) ? "检查更新失败" : error);
                }
            }

            @Override
            public void finish(ResponseModel response) {
                TipsUtils.dismissProgress();
            }
        }).send();
    }

    private void showUpdateDialog(final Activity activity, final ApkInfo apk) {
        // The reply can arrive after the user has left the screen, and a dialog can't be shown on
        // a finishing activity, so the dialog is skipped.
        if (activity.isFinishing()) {
            return;
        }
        String title = "发现新版本" + (TextUtils.isEmpty(apk.versionName) ? "" : " v" + apk.versionName);
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(TextUtils.isEmpty(apk.description) ? "是否更新到最新版本?" : apk.description)
                .setPositiveButton("立即更新", (dialog, which) -> {
                    if (TextUtils.isEmpty(apk.downloadUrl)) {
                        TipsUtils.toast(activity, "下载地址无效");
                        return;
                    }
                    // The stored downloadUrl goes through ImgHandler.transformKeyToUrl before it
                    // is parsed into the URI that the VIEW intent opens.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ImgHandler.transformKeyToUrl(apk.downloadUrl)));
                    // startActivity throws ActivityNotFoundException when no installed app handles
                    // the VIEW intent, and that case becomes a toast.
                    try {
                        activity.startActivity(intent);
                    } catch (android.content.ActivityNotFoundException e) {
                        TipsUtils.toast(activity, "没有可以下载更新的应用");
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }

    /**
     * The data of fsc/apk.json.
     */
    static class ApkInfo {
        int versionCode;
        String versionName;
        String downloadUrl;
        String description;
    }
}
