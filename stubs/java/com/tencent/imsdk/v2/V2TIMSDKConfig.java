/* Stand-in for Tencent Cloud IM SDK V2: SDK options passed to initSDK (only the log level is set). */
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
    private int logLevel;

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }
}
