/*
 * Wraps the ERP envelope of BaseWharfVO around a DataBean holding the one string chatGroupTim.
 */
package com.solsaro.autopartswharf.vo;

/**
 * customerService/createChatGroup: the IM group of the shop's customer service.
 */
public class CreateServiceGroupVO extends BaseWharfVO {

    /**
     * Null when the reply has no data, so check success and this before reading chatGroupTim.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String chatGroupTim;

        public String getChatGroupTim() {
            return chatGroupTim;
        }

        public void setChatGroupTim(String chatGroupTim) {
            this.chatGroupTim = chatGroupTim;
        }
    }
}
