/* Stand-in for Tencent Cloud IM SDK V2 (com.tencent.imsdk.v2), 5.x API: a small in-process chat
 * service. There is no network: every user's conversations live in memory in this process, a message
 * sent to another user is copied into that user's store, and listeners hear about messages that
 * reach the logged-in user. Callbacks run on the main thread, as in the real SDK. */
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    // 错误码取自真实 SDK
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_SDK_NOT_INITIALIZED = 6013;
    static final int ERR_SDK_NOT_LOGGED_IN = 6014;

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager();
    private static final V2TIMConversationManager CONVERSATION_MANAGER = new V2TIMConversationManager();
    private static final V2TIMGroupManager GROUP_MANAGER = new V2TIMGroupManager();
    private static final V2TIMOfflinePushManager OFFLINE_PUSH_MANAGER = new V2TIMOfflinePushManager();

    /** One conversation of one user: the visible V2TIMConversation plus its messages, oldest first. */
    static class ConversationState {
        final V2TIMConversation conversation;
        final List<V2TIMMessage> messages = new ArrayList<>();

        ConversationState(V2TIMConversation conversation) {
            this.conversation = conversation;
        }
    }

    final Object lock = new Object();
    /** userID -> (conversationID -> conversation) */
    private final Map<String, Map<String, ConversationState>> stores = new HashMap<>();
    /** groupID -> userIDs that took part in the group */
    private final Map<String, Set<String>> groupMembers = new HashMap<>();
    /** Profiles the IM service keeps: userID -> {nickName, faceUrl}, groupID -> group name. */
    private final Map<String, String[]> userProfiles = new HashMap<>();
    private final Map<String, String> groupNames = new HashMap<>();
    /** The vendor push registrations of this device: businessID -> token. */
    final Map<Long, String> offlinePushTokens = new HashMap<>();
    /** Whether the device reaches the IM service; sending fails while it doesn't. */
    boolean online = true;
    final List<V2TIMAdvancedMsgListener> msgListeners = new CopyOnWriteArrayList<>();
    volatile V2TIMConversationListener conversationListener;

    private int sdkAppID;
    private String loginUser;
    private int loginStatus = V2TIM_STATUS_LOGOUT;
    private Handler mainHandler;

    V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGE_MANAGER;
    }

    public static V2TIMConversationManager getConversationManager() {
        return CONVERSATION_MANAGER;
    }

    public static V2TIMGroupManager getGroupManager() {
        return GROUP_MANAGER;
    }

    public static V2TIMOfflinePushManager getOfflinePushManager() {
        return OFFLINE_PUSH_MANAGER;
    }

    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        if (sdkAppID <= 0) {
            return false;
        }
        synchronized (lock) {
            this.sdkAppID = sdkAppID;
        }
        return true;
    }

    /** The userSig is not checked: there is no server to verify it. */
    public void login(String userID, String userSig, final V2TIMCallback callback) {
        int error = 0;
        String desc = null;
        synchronized (lock) {
            if (sdkAppID == 0) {
                error = ERR_SDK_NOT_INITIALIZED;
                desc = "sdk not initialized";
            } else if (TextUtils.isEmpty(userID)) {
                error = ERR_INVALID_PARAMETERS;
                desc = "userID is empty";
            } else {
                loginUser = userID;
                loginStatus = V2TIM_STATUS_LOGINED;
                storeOf(userID);
            }
        }
        if (error != 0) {
            fail(callback, error, desc);
            return;
        }
        succeed(callback);
        final V2TIMConversationListener listener = conversationListener;
        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onSyncServerStart();
                    listener.onSyncServerFinish();
                }
            });
        }
    }

    public void logout(V2TIMCallback callback) {
        synchronized (lock) {
            loginUser = null;
            loginStatus = V2TIM_STATUS_LOGOUT;
        }
        succeed(callback);
    }

    public String getLoginUser() {
        synchronized (lock) {
            return loginUser;
        }
    }

    public int getLoginStatus() {
        synchronized (lock) {
            return loginStatus;
        }
    }

    /** A user who never set a profile comes back with an empty nickname and face URL. */
    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        if (userIDList == null || userIDList.isEmpty()) {
            fail(callback, ERR_INVALID_PARAMETERS, "userIDList is empty");
            return;
        }
        if (getLoginUser() == null) {
            fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMUserFullInfo> result = new ArrayList<>();
        synchronized (lock) {
            for (String userID : userIDList) {
                result.add(new V2TIMUserFullInfo(userID, nickNameOf(userID), faceUrlOf(userID)));
            }
        }
        succeed(callback, result);
    }

    // ---- shared state used by the managers (call with lock held) ----

    /** The IM service's side: profiles and group names as its console or REST API sets them. */
    void setUserProfile(String userID, String nickName, String faceUrl) {
        userProfiles.put(userID, new String[]{nickName, faceUrl});
    }

    void setGroupName(String groupID, String name) {
        groupNames.put(groupID, name);
    }

    String nickNameOf(String userID) {
        String[] profile = userProfiles.get(userID);
        return profile == null ? "" : profile[0];
    }

    String faceUrlOf(String userID) {
        String[] profile = userProfiles.get(userID);
        return profile == null ? "" : profile[1];
    }

    String groupNameOf(String groupID) {
        String name = groupNames.get(groupID);
        return name == null ? "" : name;
    }

    /** Forgets every user, message, group, profile and listener, and logs out (a fresh service). */
    void reset() {
        synchronized (lock) {
            stores.clear();
            groupMembers.clear();
            userProfiles.clear();
            groupNames.clear();
            offlinePushTokens.clear();
            msgListeners.clear();
            conversationListener = null;
            online = true;
            loginUser = null;
            loginStatus = V2TIM_STATUS_LOGOUT;
        }
    }

    String requireLoginUser() {
        return loginStatus == V2TIM_STATUS_LOGINED ? loginUser : null;
    }

    Map<String, ConversationState> storeOf(String userID) {
        Map<String, ConversationState> store = stores.get(userID);
        if (store == null) {
            store = new HashMap<>();
            stores.put(userID, store);
        }
        return store;
    }

    /** Finds or creates a conversation of owner; conversationID is "c2c_" + userID or "group_" + groupID. */
    ConversationState conversationOf(String owner, String conversationID) {
        Map<String, ConversationState> store = storeOf(owner);
        ConversationState state = store.get(conversationID);
        if (state == null) {
            V2TIMConversation conversation;
            if (conversationID.startsWith("c2c_")) {
                String userID = conversationID.substring(4);
                conversation = new V2TIMConversation(conversationID, V2TIMConversation.V2TIM_C2C, userID, null, userID);
            } else if (conversationID.startsWith("group_")) {
                String groupID = conversationID.substring(6);
                conversation = new V2TIMConversation(conversationID, V2TIMConversation.V2TIM_GROUP, null, groupID, groupID);
                joinGroup(groupID, owner);
            } else {
                return null;
            }
            state = new ConversationState(conversation);
            store.put(conversationID, state);
        }
        return state;
    }

    ConversationState findConversation(String owner, String conversationID) {
        Map<String, ConversationState> store = stores.get(owner);
        return store == null ? null : store.get(conversationID);
    }

    List<ConversationState> conversationsOf(String owner) {
        return new ArrayList<>(storeOf(owner).values());
    }

    void joinGroup(String groupID, String userID) {
        Set<String> members = groupMembers.get(groupID);
        if (members == null) {
            members = new LinkedHashSet<>();
            groupMembers.put(groupID, members);
        }
        members.add(userID);
    }

    List<String> membersOf(String groupID) {
        Set<String> members = groupMembers.get(groupID);
        return members == null ? new ArrayList<String>() : new ArrayList<>(members);
    }

    // ---- callback delivery on the main thread ----

    void post(Runnable runnable) {
        Looper looper = Looper.getMainLooper();
        if (looper == null) {
            runnable.run();
            return;
        }
        synchronized (lock) {
            if (mainHandler == null) {
                mainHandler = new Handler(looper);
            }
        }
        mainHandler.post(runnable);
    }

    void succeed(final V2TIMCallback callback) {
        if (callback == null) return;
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    void fail(final V2TIMCallback callback, final int code, final String desc) {
        if (callback == null) return;
        post(new Runnable() {
            @Override
            public void run() {
                callback.onError(code, desc);
            }
        });
    }

    <T> void succeed(final V2TIMValueCallback<T> callback, final T value) {
        if (callback == null) return;
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(value);
            }
        });
    }

    void fail(final V2TIMValueCallback<?> callback, final int code, final String desc) {
        if (callback == null) return;
        post(new Runnable() {
            @Override
            public void run() {
                callback.onError(code, desc);
            }
        });
    }
}
