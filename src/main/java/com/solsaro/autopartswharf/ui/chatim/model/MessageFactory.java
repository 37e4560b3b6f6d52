package com.solsaro.autopartswharf.ui.chatim.model;

import com.tencent.imsdk.v2.V2TIMMessage;

/**
 * 消息工厂
 */
public class MessageFactory {

    /**
     * Wraps an SDK message by its element type. Returns null for a null message and for element
     * types the chat does not show (file, video, location, face, group tips...).
     */
    public static Message getMessage(V2TIMMessage message) {
        if (message == null) {
            return null;
        }
        int elemType = message.getElemType();
        if (elemType == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
            return new TextMessage(message);
        } else if (elemType == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
            return new ImageMessage(message);
        } else if (elemType == V2TIMMessage.V2TIM_ELEM_TYPE_SOUND) {
            return new VoiceMessage(message);
        } else if (elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            return new CustomMessage(message);
        }
        return null;
    }
}
