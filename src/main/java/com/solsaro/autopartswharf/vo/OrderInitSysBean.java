/*
 * Stands apart from BaseVO and declares its own result code, message and content, all three as
 * Strings. Because ResultContent is text, any structured data inside it needs a second parse by
 * the caller.
 */
package com.solsaro.autopartswharf.vo;

public class OrderInitSysBean {

    private String ResultCode;
    private String ResultContent;
    private String ResultMsg;

    public String getResultCode() {
        return ResultCode;
    }

    public String getResultContent() {
        return ResultContent;
    }

    public String getResultMsg() {
        return ResultMsg;
    }

    public void setResultCode(String ResultCode) {
        this.ResultCode = ResultCode;
    }

    public void setResultContent(String ResultContent) {
        this.ResultContent = ResultContent;
    }

    public void setResultMsg(String ResultMsg) {
        this.ResultMsg = ResultMsg;
    }
}
