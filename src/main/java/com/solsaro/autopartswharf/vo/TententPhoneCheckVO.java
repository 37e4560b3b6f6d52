/*
 * Holds a phone check result as plain get/set pairs: an int result code, an errmsg text and the
 * mobile number.
 */
package com.solsaro.autopartswharf.vo;

public class TententPhoneCheckVO {

    /**
     * result : 9745
     * errmsg : OK
     */

    private int result;
    private String errmsg;
    /**
     * Not among the sample's keys. Like errmsg it stays null until set, while result reads 0 when
     * never set.
     */
    private String mobile;

    public String getErrmsg() {
        return errmsg;
    }

    public String getMobile() {
        return mobile;
    }

    public int getResult() {
        return result;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
