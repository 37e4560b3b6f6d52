/*
 * Hands an APK download to the system DownloadManager, saving it under the app's external
 * Downloads directory with a notification that stays visible after completion. The returned id is
 * what callers use to track the download.
 */
package app.common;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

public class DownloadHelper {
    private Context context;

    public DownloadHelper(Context context) {
        this.context = context;
    }

    public long enqueueDownload(String url, String fileName, String message) {
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // App-specific external storage needs no storage permission and is removed together with
        // the app.
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName);
        // 设置通知内容
        request.setTitle(fileName);
        request.setDescription(message);
        // The APK MIME type lets the finished download be opened by the package installer.
        request.setMimeType("application/vnd.android.package-archive");
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        long downloadId = downloadManager.enqueue(request);
        return downloadId;
    }
}
