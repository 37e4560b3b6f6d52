/*
 * Holds the two envelope fields that the EPC reply classes extending it inherit; both are strings,
 * so success is tested by comparing Status with "1" as text, not as a number.
 */
package com.solsaro.autopartswharf.vo;

/**
 * EPC 接口的公共返回: Status 为 "1" 表示成功, Message 为提示信息.
 */
public class BaseVO {

    private String Status;
    private String Message;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }
}
