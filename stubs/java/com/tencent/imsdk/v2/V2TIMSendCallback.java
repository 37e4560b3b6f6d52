/* Stand-in for Tencent Cloud IM SDK V2: send result with upload progress (0-100). */
package com.tencent.imsdk.v2;

public interface V2TIMSendCallback<T> extends V2TIMValueCallback<T> {
    void onProgress(int progress);
}
