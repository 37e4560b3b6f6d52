/* Stand-in for Tencent Cloud IM SDK V2: one entry of a getGroupsInfo answer. */
package com.tencent.imsdk.v2;

public class V2TIMGroupInfoResult {
    private V2TIMGroupInfo groupInfo;

    V2TIMGroupInfoResult(V2TIMGroupInfo groupInfo) {
        this.groupInfo = groupInfo;
    }

    public V2TIMGroupInfo getGroupInfo() {
        return groupInfo;
    }
}
