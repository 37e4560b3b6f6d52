/*
 * Reacts to a download-complete broadcast by looking up that download's row in DownloadManager.
 * Only when the status is successful does it launch an activity to view the local file as an APK
 * through a FileProvider content URI. The cursor from the lookup is closed on every path,
 * including the early return.
 */
package com.solsaro.autopartswharf.service;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

import app.common.BitmapDecoder;

/**
 * When DownloadManager reports a finished download, hands the downloaded APK to the package
 * installer through MyProvider (a content URI the installer may read).
 */
public class DownloadReceiver extends BroadcastReceiver {
    public DownloadReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // -1 stands in when the broadcast carries no download id.
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(id));
        try {
            if (cursor == null || !cursor.moveToFirst()
                    || cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) != DownloadManager.STATUS_SUCCESSFUL) {
                return;
            }
            // COLUMN_LOCAL_URI holds a file URI string, and its path becomes the File.
            // FileProvider maps that File to a content URI under the authority from BitmapDecoder.
            // getUriForFile throws if the file is not under a path that provider serves.
            File apk = new File(Uri.parse(cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))).getPath());
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setDataAndType(FileProvider.getUriForFile(context, BitmapDecoder.FILE_PROVIDER_AUTHORITY, apk),
                    "application/vnd.android.package-archive");
            // NEW_TASK is needed because the receiver's context is not an activity. The read grant
            // lets the receiving app open the content URI.
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(install);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
