/* Stand-in for Tencent Cloud IM SDK V2: the base of a message's elements. */
package com.tencent.imsdk.v2;

public class V2TIMElem {
    /** Progress of a download. */
    public static class V2TIMProgressInfo {
    }
}
