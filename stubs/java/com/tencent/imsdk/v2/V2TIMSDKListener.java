/* Stand-in for Tencent Cloud IM SDK V2: connection listener given to initSDK. The app only passes
 * null, and with no connection there is nothing to report. */
package com.tencent.imsdk.v2;

public abstract class V2TIMSDKListener {
}
