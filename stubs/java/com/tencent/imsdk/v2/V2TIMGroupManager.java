/* Stand-in for Tencent Cloud IM SDK V2: group queries. A group's members are the users who took part
 * in it or whom the service added; its name is the one the service set (empty otherwise). */
package com.tencent.imsdk.v2;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class V2TIMGroupManager {
    /** Members handed out per page of getGroupMemberList. */
    private static final int MEMBER_PAGE_SIZE = 100;

    V2TIMGroupManager() {
    }

    public void getGroupsInfo(List<String> groupIDList, V2TIMValueCallback<List<V2TIMGroupInfoResult>> callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        if (groupIDList == null || groupIDList.isEmpty()) {
            im.fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "groupIDList is empty");
            return;
        }
        if (im.getLoginUser() == null) {
            im.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMGroupInfoResult> result = new ArrayList<>();
        synchronized (im.lock) {
            for (String groupID : groupIDList) {
                result.add(new V2TIMGroupInfoResult(new V2TIMGroupInfo(groupID, im.groupNameOf(groupID))));
            }
        }
        im.succeed(callback, result);
    }

    /** filter is ignored (everyone counts as an ordinary member); nextSeq is the index to start from. */
    public void getGroupMemberList(String groupID, int filter, long nextSeq,
                                   V2TIMValueCallback<V2TIMGroupMemberInfoResult> callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        List<String> members;
        List<V2TIMGroupMemberFullInfo> page = new ArrayList<>();
        int to;
        synchronized (im.lock) {
            String me = im.requireLoginUser();
            if (me == null) {
                im.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (TextUtils.isEmpty(groupID) || nextSeq < 0) {
                im.fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "invalid groupID or nextSeq");
                return;
            }
            im.joinGroup(groupID, me);
            members = im.membersOf(groupID);
            int from = (int) Math.min(nextSeq, members.size());
            to = Math.min(from + MEMBER_PAGE_SIZE, members.size());
            for (String userID : members.subList(from, to)) {
                page.add(new V2TIMGroupMemberFullInfo(userID, im.nickNameOf(userID), im.faceUrlOf(userID)));
            }
        }
        im.succeed(callback, new V2TIMGroupMemberInfoResult(to < members.size() ? to : 0, page));
    }
}
