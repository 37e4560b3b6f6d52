/*
 * Shows a version-update prompt. When the user confirms, it downloads the new package through the
 * system download manager, shows progress and then opens the package installer. init inflates the
 * prompt and wires cancel and confirm; for a mandatory update it hides cancel and blocks
 * dismissal. Confirm first checks the storage write permission. Without it, only a permission
 * request is made; with it, downloadApp enqueues the download and showDialog opens a progress
 * dialog. showDialog stores the download id, the query and the manager in fields, and the handler
 * polls them once per second until the download completes or fails.
 */
package com.solsaro.autopartswharf.widget;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tenlanes.thinktankyoung.R;

import android.support.v4.content.ContextCompat;

import java.text.DecimalFormat;

import app.log.Logger;

import app.common.ToastUtils;
import app.common.DownloadHelper;

/**
 * 功能：检测版本
 */
public class CheckVersionDialog extends Dialog {

    private ViewHolder viewHolder;
    private Activity mContext;

    private String downloadUrl;
    /**
     * 结果转成两位小数
     */
    public static DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Set by showDialog; the handler does nothing while either of these is still null.
     */
    DownloadManager dm;
    DownloadManager.Query query;
    /**
     * The progress dialog and its views, both created in showDialog; the handler updates them and
     * dismisses the dialog when the download completes or fails.
     */
    ViewHolderDialog viewHolderDialog;
    Dialog dialogDownload;
    /**
     * The id returned when the download was enqueued; installApk is skipped while it is 0.
     */
    private long downloadId;

    public CheckVersionDialog(@NonNull Activity context, String versionName, String upContent, String downloadUrl, boolean must, DialogCallBack callBack) {
        super(context, R.style.VinResultDialogStyle);

        init(context, versionName, upContent, downloadUrl, must, callBack);
    }

    /**
     * Keeps the first three and last four characters of an 11-character number and masks the
     * middle, so "12345678901" becomes "123****8901". Any other length, an empty string or null is
     * returned unchanged.
     */
    private String get4XPhone(String phoneNum) {
        if (!TextUtils.isEmpty(phoneNum) && phoneNum.length() == 11) {
            String s1 = phoneNum.substring(0, 3);
            String s2 = phoneNum.substring(7, 11);
            return s1 + "****" + s2;
        }
        return phoneNum;
    }

    private void init(Activity context, String versionName, String upContent, String downloadUrl, boolean mustUpdate, DialogCallBack callBack) {
        this.mContext = context;
        this.downloadUrl = downloadUrl;

        View convertView = LayoutInflater.from(context).inflate(R.layout.layout_check_version_dialog, null);
        viewHolder = new ViewHolder(convertView);

        viewHolder.tvUpdateContent.setText(upContent);
        //显示版本号
        viewHolder.ivVersionName.setText(versionName);

        viewHolder.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        viewHolder.tvConfire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //未开启权限时申请权限
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 20);
                } else {
                    downloadApp();//下载
                }
            }
        });
        // A mandatory update hides cancel and makes back presses and outside taps unable to close
        // the dialog.
        if (mustUpdate) {
            viewHolder.tvCancel.setVisibility(View.GONE);
            setCancelable(false);
        }
        // Asks for dark status-bar icons to match the transparent bar that setStatusColors sets
        // next.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setStatusColors();
        setContentView(convertView);
    }

    /**
     * Gets a content Uri for the finished download and starts a viewer for it with the
     * package-archive type. NEW_TASK lets a non-activity context start it, and the read grant lets
     * the installer open the Uri. If no Uri comes back, the method only logs an error.
     */
    private static void installApk(Context context, long downloadApkId) {
        //获取下载管理器
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Intent install = new Intent(Intent.ACTION_VIEW);
        //获取下载文件的Uri
        Uri downloadFileUri = downloadManager.getUriForDownloadedFile(downloadApkId);
        if (downloadFileUri != null) {
            Log.d("DownloadManager", downloadFileUri.toString());
            install.setDataAndType(downloadFileUri, "application/vnd.android.package-archive");
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(install);
        } else {
            Log.e("DownloadManager", "download error");
        }
    }

    static class ViewHolder {
        @BindView(R.id.tv_update_content)
        TextView tvUpdateContent;
        @BindView(R.id.tv_cancel)
        TextView tvCancel;
        @BindView(R.id.tv_confire)
        TextView tvConfire;
        @BindView(R.id.iv_version_name)
        TextView ivVersionName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Lets the window draw behind the status bar and makes the bar transparent. Any exception is
     * printed and ignored, so setup still continues.
     */
    private void setStatusColors() {
        try {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getContext().getResources().getColor(R.color.transparent));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a query for this one download id and shows a progress dialog that cannot be canceled,
     * so it stays until the handler dismisses it. The content is put on the window after show so
     * that it replaces the alert's own layout. The first poll message is sent at once.
     */
    private void showDialog(long downloadId) {
        this.downloadId = downloadId;
        query = new DownloadManager.Query().setFilterById(downloadId);
        dm = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);

        dialogDownload = new AlertDialog.Builder(mContext).create();
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_download_url_dialog, null);
        viewHolderDialog = new ViewHolderDialog(convertView);
        dialogDownload.setCancelable(false);
        dialogDownload.show();
        dialogDownload.getWindow().setContentView(convertView);
        final Message msg = handler.obtainMessage(
                1);
        handler.sendMessage(msg);
    }

    static class ViewHolderDialog {
        @BindView(R.id.progress_bar)
        ProgressBar progressBar;
        @BindView(R.id.tv_progress)
        TextView tvProgress;
        @BindView(R.id.loadingDialogLL)
        LinearLayout loadingDialogLL;

        ViewHolderDialog(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 下载新版本
     */
    public void downloadApp() {
        DownloadHelper downloadHelper = new DownloadHelper(mContext);
        long downloadId = downloadHelper.enqueueDownload(downloadUrl, mContext.getResources().getString(com.rich.oauth.R.string.app_name), "下载新版本");
        ToastUtils.showToast(mContext, "开始下载");
        showDialog(downloadId);
    }

    /**
     * Runs on the thread that created the dialog. For message 1 it reads bytes so far, total bytes
     * and status from the cursor and updates the progress views. It then installs, reports a
     * failure, or posts the next poll 1000 ms later. The cursor is closed in finally even if a
     * column lookup throws.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Cursor cursor = null;
                boolean again = false;
                try {
                    if (dm != null && query != null) {
                        cursor = dm.query(query);

                        if (cursor != null && cursor.moveToFirst()) {
                            int dowmloadSizeIdx = cursor
                                    .getInt(cursor
                                            .getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                            int totalSizeIdx = cursor
                                    .getInt(cursor
                                            .getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                            int statusIdx = cursor.getInt(cursor
                                    .getColumnIndex(DownloadManager.COLUMN_STATUS));
                            // 下载进度值
                            int downloadSize = dowmloadSizeIdx;
                            // 下载最大值
                            int totalSize = totalSizeIdx;
                            //换算成MB
                            double downloadSizeDoule = 0;
                            double totalSizeDoule = 0;
                            // Converts bytes to MB: 5242880 / 1024 / 1024 = 5.0, and 10485760
                            // gives 10.0, so the label reads 5.00/10.00MB.
                            downloadSizeDoule = downloadSize / 1024.0 / 1024;
                            totalSizeDoule = totalSize / 1024.0 / 1024;
                            if (viewHolderDialog != null) {
                                // While the total size is not yet positive, the bar is left as it
                                // is and the label is blanked.
                                if (totalSizeDoule > 0) {
                                    viewHolderDialog.progressBar.setMax(totalSize);
                                    viewHolderDialog.progressBar.setProgress(downloadSize);
                                    viewHolderDialog.tvProgress.setText(df.format(downloadSizeDoule) + "/" + df.format(totalSizeDoule) + "MB");
                                } else {
                                    viewHolderDialog.tvProgress.setText("");
                                }

                                // Completion is judged by equal byte counts, not by the status
                                // column. It closes the progress dialog and then starts the
                                // installer if an id is known.
                                if (downloadSize == totalSize) {
                                    // 下载完成

                                    if (dialogDownload != null && dialogDownload.isShowing()) {
                                        dialogDownload.dismiss();
                                    }
                                    if (downloadId != 0) {
                                        installApk(mContext, downloadId);
                                    }
                                } else if (statusIdx == DownloadManager.STATUS_FAILED) {
                                    // 下载失败
                                    if (dialogDownload != null && dialogDownload.isShowing()) {
                                        dialogDownload.dismiss();
                                    }
                                    // A failure closes the dialog and shows a toast; polling stops
                                    // because again stays false.
                                    ToastUtils.showToast(mContext, "下载失败");
                                } else {
                                    // 下载中
                                    again = true;
                                }
                                Logger.d("status---" + statusIdx + "downloadSize--" + downloadSize + "totalSize---" + totalSize + "totalSizeDoule" + totalSizeDoule);
                            }
                        }
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                // Only the still-running branch sets again, so polling ends after completion,
                // after failure, on an empty cursor, or when the progress holder is null.
                if (again) {
                    final Message msg2 = handler.obtainMessage(
                            1);
                    handler.sendMessageDelayed(msg2, 1000);
                }
            }
            super.handleMessage(msg);
        }
    };

    public interface DialogCallBack {
        void onitemclick(String text);
    }

    @Override
    public void show() {
        super.show();
    }
}
