/*
 * Carries a yes/no answer in Content beside its own Status and Message strings, without extending
 * BaseVO. Content is a primitive boolean, so until it is set it reads false, and false alone
 * cannot show whether the answer was no or missing.
 */
package com.solsaro.autopartswharf.vo;

public class PartCheckIsInCarVO {

    private boolean Content;
    private String Status;
    private String Message;

    public String getMessage() {
        return Message;
    }

    public String getStatus() {
        return Status;
    }

    public boolean isContent() {
        return Content;
    }

    public void setContent(boolean content) {
        Content = content;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setStatus(String status) {
        Status = status;
    }
}
