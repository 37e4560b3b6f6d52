/*
 * Connects one chat screen to the Tencent IM SDK for a single peer or group. The constructor first
 * resolves the SDK conversation, then marks it read and loads the newest page of history, and all
 * results go to the ChatView. Sending text or images, revoking messages and paging older history
 * all go through V2TIMManager, with callbacks that report back to the same view. start() registers
 * a listener that forwards incoming messages for this identify and reacts to read receipts, and
 * stop() removes it, so the two should follow the screen's lifetime. The type field picks the C2C
 * or the group form of every SDK call.
 */
package com.solsaro.autopartswharf.ui.chatim.presenter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.solsaro.autopartswharf.ui.chatim.viewfeatures.ChatView;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageReceipt;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.List;

import app.log.Logger;

/**
 * Chat UI presenter
 */
public class ChatPresenter {
    private static final String TAG = "ChatPresenter";
    /**
     * Held so stop() can unregister the same instance that start() added; it is null until start()
     * runs.
     */
    V2TIMAdvancedMsgListener advancedMsgListener;
    private ChatView view;
    private int type;//1:c2c,2:group
    /**
     * User ID for one-to-one chats or group ID for group chats; start() also uses it to filter
     * incoming messages.
     */
    private String identify;
    /**
     * Set inside the constructor's asynchronous callback, so it stays null until the SDK replies;
     * readMessages and the receipt handler both check for that.
     */
    private V2TIMConversation conversation;
    /**
     * In-flight guard for C2C history requests: it is set before the request and cleared in both
     * callbacks, so loads that overlap are dropped.
     */
    private boolean isGetingMessage = false;
    /**
     * Page size for each history request.
     */
    private final int LAST_MESSAGE_NUM = 20;
    /**
     * Set from outside by the screen; while true, new incoming messages are still shown but are
     * not marked as read.
     */
    public boolean isOnPause = false;

    public ChatPresenter(ChatView view, String identify, int type) {
        this.view = view;
        this.type = type;
        this.identify = identify;
        Logger.d(identify);
        // Conversation IDs join a prefix and the peer ID, e.g. type 1 with identify "42" gives
        // "c2c_42"; any other type leaves receiver null.
        String receiver = null;
        if (type == 1) {
            receiver = "c2c_" + identify;
        } else if (type == 2) {
            receiver = "group_" + identify;
        }
        V2TIMManager.getConversationManager().getConversation(receiver,
                new V2TIMValueCallback<V2TIMConversation>() {
                    @Override
                    public void onSuccess(V2TIMConversation v2TIMConversation) {
                        // Read reporting and the first history load both need conversation, so
                        // they run only after it is assigned here.
                        Logger.d("getConversationimsdksuccess");
                        //conversation获取成功
                        conversation = v2TIMConversation;
                        //已读上报
                        readMessages();
                        //拉取最近的消息
                        getMessage(null);
                    }

                    // On failure conversation stays null, so readMessages does nothing and no
                    // history is loaded automatically.
                    @Override
                    public void onError(int code, String desc) {
                        //拉取conversation失败：code, desc
                        Logger.d("getConversationimsdkfailure, code:" + code + ", desc:" + desc);
                    }
                });
    }

    /**
     * Loads up to LAST_MESSAGE_NUM messages and passes them as a list to view.showMessage. A null
     * msg starts from the newest message, while an already loaded message continues from there to
     * fetch an older page.
     */
    public void getMessage(@Nullable V2TIMMessage msg) {
        // The group branch sends its request without checking or setting isGetingMessage, so only
        // C2C loads are de-duplicated.
        if (this.type == 2) {
            V2TIMManager.getMessageManager().getGroupHistoryMessageList(identify, LAST_MESSAGE_NUM, msg,
                    new V2TIMValueCallback<List<V2TIMMessage>>() {
                        @Override
                        public void onError(int i, String s) {
                            isGetingMessage = false;
                            Log.e("ChatPresenter", "get message error" + s);
                        }

                        @Override
                        public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                            isGetingMessage = false;
                            view.showMessage(v2TIMMessages);
                        }
                    });
        } else if (!isGetingMessage) {
            // Set before the asynchronous call, so a second call made before the callback returns
            // is skipped.
            isGetingMessage = true;
            V2TIMManager.getMessageManager().getC2CHistoryMessageList(identify, LAST_MESSAGE_NUM, msg,
                    new V2TIMValueCallback<List<V2TIMMessage>>() {
                        @Override
                        public void onError(int i, String s) {
                            isGetingMessage = false;
                            Log.e("ChatPresenter", "get message error" + s);
                        }

                        @Override
                        public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                            isGetingMessage = false;
                            view.showMessage(v2TIMMessages);
                        }
                    });
        }
    }

    /**
     * 会话已读上报
     */
    public void readMessages() {
        // Any exception from the SDK calls is caught and printed, so read reporting never passes
        // an error to the caller.
        try {
            // Does nothing until the conversation has been fetched; the constructor calls it again
            // once that happens.
            if (conversation != null) {
                // Groups are marked read by the conversation's group ID and C2C chats by its user
                // ID, both taken from the fetched conversation rather than from identify.
                if (this.type == 2) {
                    V2TIMManager.getMessageManager()
                            .markGroupMessageAsRead(conversation.getGroupID(), new V2TIMCallback() {
                                @Override
                                public void onSuccess() {
                                    Logger.d("群组消息已读成功");
                                }

                                @Override
                                public void onError(int i, String s) {

                                }
                            });
                } else {
                    V2TIMManager.getMessageManager()
                            .markC2CMessageAsRead(conversation.getUserID(), new V2TIMCallback() {
                                @Override
                                public void onSuccess() {
                                    Logger.d("单聊消息已读成功");
                                }

                                @Override
                                public void onError(int i, String s) {

                                }
                            });
                }

            }
        } catch (Exception E) {
            E.printStackTrace();
        }

    }

    /**
     * Sends an image message that is already built to identify, as group ID or as receiver
     * depending on type. It matches sendMessage except for the fourth argument, which is 3 here
     * and 2 there. On failure the original msg goes back to the view so it can mark that message;
     * on success the message the SDK returns is shown.
     */
    public void sendIamgeMessage(V2TIMMessage msg) {
        if (this.type == 2) {
            // For groups the receiver slot is null and identify goes in the group slot; the C2C
            // branch below swaps them.
            V2TIMManager.getMessageManager().sendMessage(msg, null, identify,
                    3, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                        @Override
                        public void onError(int code, String desc) {
                            view.onSendMessageFail(code, desc, msg);
                        }

                        @Override
                        public void onSuccess(V2TIMMessage v2TIMMessage) {
                            view.showMessage(v2TIMMessage);
                        }

                        @Override
                        public void onProgress(int progress) {
                         
                        }
                    });
        } else {
            V2TIMManager.getMessageManager().sendMessage(msg, identify, null,
                    3, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                        @Override
                        public void onError(int code, String desc) {
                            view.onSendMessageFail(code, desc, msg);
                        }

                        @Override
                        public void onSuccess(V2TIMMessage v2TIMMessage) {
                            view.showMessage(v2TIMMessage);
                        }

                        @Override
                        public void onProgress(int progress) {

                        }
                    });
        }
    }

    /**
     * Sends a text or other non-image message; the text element is only logged when present, and
     * messages without one are sent the same way.
     */
    public void sendMessage(V2TIMMessage msg) {
        Logger.d("identify--" + identify);
        if (this.type == 2) {
            if (msg.getTextElem() != null) {
                Logger.d("sendMessage--" + msg.getTextElem().getText());
            }
            V2TIMManager.getMessageManager().sendMessage(msg, null, identify,
                    2, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                        @Override
                        public void onError(int code, String desc) {
                            view.onSendMessageFail(code, desc, msg);
                        }

                        @Override
                        public void onSuccess(V2TIMMessage v2TIMMessage) {
                            Logger.d("发送成功");
                            view.showMessage(v2TIMMessage);
                        }

                        @Override
                        public void onProgress(int progress) {
                           
                        }
                    });
        } else {
            if (msg.getTextElem() != null) {
                Logger.d("sendMessage--" + msg.getTextElem().getText());
            }
            V2TIMManager.getMessageManager().sendMessage(msg, identify, null,
                    2, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                        @Override
                        public void onError(int code, String desc) {
                            view.onSendMessageFail(code, desc, msg);
                        }

                        @Override
                        public void onSuccess(V2TIMMessage v2TIMMessage) {
                            Logger.d("发送成功");
                            view.showMessage(v2TIMMessage);
                        }

                        @Override
                        public void onProgress(int progress) {
                         
                        }
                    });
        }
    }

    public void start() {
        advancedMsgListener = new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                Logger.d("注册消息监听success");
                super.onRecvNewMessage(msg);
                // Accepts a message when either its sender's user ID or its group ID equals
                // identify, so messages for other chats that reach this listener are ignored.
                if (msg != null
                        && (TextUtils.equals(msg.getUserID(), identify) || TextUtils.equals(msg.getGroupID(),
                        identify))) {
                    view.showMessage(msg);
                    // Marking read only while the screen is not paused leaves messages that arrive
                    // in the background counted as unread.
                    if (!isOnPause) {
                        readMessages();
                    }
                }
            }

            @Override
            public void onRecvMessageRevoked(String msgID) {
                super.onRecvMessageRevoked(msgID);
            }

            @Override
            public void onRecvC2CReadReceipt(List<V2TIMMessageReceipt> receiptList) {
                super.onRecvC2CReadReceipt(receiptList);
                boolean isRefresh = false;
                // The loop condition also checks conversation, so no receipt is matched before the
                // conversation is fetched. For example, two receipts where one comes from this
                // chat's user set isRefresh once and refresh the view once.
                for (int i = 0; conversation != null && i < receiptList.size(); i++) {
                    if (TextUtils.equals(receiptList.get(i).getUserID(), conversation.getUserID())) {
                        isRefresh = true;
                    }
                }
                if (isRefresh) {
                    view.refreshData();
                }
            }
        };
        V2TIMManager.getMessageManager().addAdvancedMsgListener(advancedMsgListener);
    }

    public void stop() {
        // Does nothing if start() was never called.
        if (advancedMsgListener != null)
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(advancedMsgListener);
    }

    public V2TIMConversation getConversation() {
        return conversation;
    }

    /**
     * Only a failure is reported, as a toast; a success brings no local update here.
     */
    public void revokeMessage(V2TIMMessage msg) {
        V2TIMManager.getMessageManager().revokeMessage(msg, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                view.showToast("revoke error " + desc);
            }

            @Override
            public void onSuccess() {
            }
        });
    }

}
