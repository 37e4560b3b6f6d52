/* Stand-in for Tencent Cloud IM SDK V2: progress and result of a download. */
package com.tencent.imsdk.v2;

public interface V2TIMDownloadCallback {
    void onProgress(V2TIMElem.V2TIMProgressInfo progressInfo);

    void onSuccess();

    void onError(int code, String desc);
}
