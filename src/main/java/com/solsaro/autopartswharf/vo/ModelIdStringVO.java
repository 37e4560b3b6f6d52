/*
 * Holds three strings, Content, Message and Status, with plain accessors. The setters assign
 * without this. because the lower-case parameter names do not shadow the capitalised fields.
 */
package com.solsaro.autopartswharf.vo;

public class ModelIdStringVO {
    private String Content;
    private String Message;
    private String Status;

    public String getContent() {
        return Content;
    }

    public String getMessage() {
        return Message;
    }

    public String getStatus() {
        return Status;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setStatus(String status) {
        Status = status;
    }
}
