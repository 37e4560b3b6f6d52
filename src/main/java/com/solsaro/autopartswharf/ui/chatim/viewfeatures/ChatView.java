package com.solsaro.autopartswharf.ui.chatim.viewfeatures;

import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.List;

/**
 * 聊天界面。Implemented by the chat screens; ChatPresenter reports to it and ChatInput calls its
 * send and tool actions.
 */
public interface ChatView {

    /**
     * Adds a new message at the bottom; null only refreshes the list.
     */
    void showMessage(V2TIMMessage message);

    /**
     * Adds a page of history at the top, newest first.
     */
    void showMessage(List<V2TIMMessage> messages);

    void showMessageRead();

    void onSendMessageSuccess(V2TIMMessage message);

    void onSendMessageFail(int code, String desc, V2TIMMessage message);

    void clearAllMessage();

    /**
     * Redraws the rows, for example after a read receipt. By default the same as
     * showMessageRead(), for screens that do not override it.
     */
    default void refreshData() {
        showMessageRead();
    }

    void showToast(String msg);

    void sendText();

    void sendImage();

    void sendPhoto();

    void sendFile();

    void sendVideo(String fileName);

    void startSendVoice();

    void endSendVoice();

    void cancelSendVoice();

    /**
     * Called while the user is typing.
     */
    void sending();

    void callPhone();

    void videoAction();

    /**
     * 常用语
     */
    void changyongyu();

    /**
     * 戳一下
     */
    void chuoYixia();
}
