/*
 * Holds a three-part result of ResultContent, ResultCode and ResultMsg, all Strings, with plain
 * getters and setters.
 */
package com.solsaro.autopartswharf.vo;

public class LoginGetCodeVO {

    private String ResultContent;
    /**
     * The code stays a String, so a check such as equals("0") compares text, not numbers.
     */
    private String ResultCode;
    private String ResultMsg;

    public String getResultContent() {
        return ResultContent;
    }

    public String getResultCode() {
        return ResultCode;
    }

    public String getResultMsg() {
        return ResultMsg;
    }

    public void setResultContent(String ResultContent) {
        this.ResultContent = ResultContent;
    }

    public void setResultCode(String ResultCode) {
        this.ResultCode = ResultCode;
    }

    public void setResultMsg(String ResultMsg) {
        this.ResultMsg = ResultMsg;
    }
}
