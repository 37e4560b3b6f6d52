/* Stand-in for Tencent Cloud IM SDK V2: per-message offline push options. The app only passes null. */
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushInfo {
}
