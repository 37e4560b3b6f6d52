/*
 * Enumerates business message types, each with a display title given to its constructor and
 * returned by getTitle.
 */
package com.solsaro.autopartswharf.ui.chatim.util;

/**
 * 业务类型枚举
 */

public enum BusinessType {
    /**
     * Constant names serve as keys in the BusinessTypeUtil maps, so renaming one changes its key.
     */
    SYSTEM_MSG_SEND("通知消息"),
    ierp_logistics("物流消息"),
    ierp_aftersale("售后消息"),
    ierp_finance("财务消息"),
    ierp_partbusiness("系统业务推送");
    private String title;

    private BusinessType(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
