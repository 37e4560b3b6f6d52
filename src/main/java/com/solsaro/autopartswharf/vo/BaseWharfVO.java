/*
 * Holds the ERP envelope shared by CheckVersionVO, CreateServiceGroupVO and LoginGetShopInfoVO: an
 * int status, a msg and a success flag.
 */
package com.solsaro.autopartswharf.vo;

/**
 * 汽配码头(ERP)接口的公共返回: success, status 200 表示成功, msg 为提示信息.
 */
public class BaseWharfVO {

    private int status;
    private String msg;
    /**
     * Primitive fields default to 0 and false, so a reply missing them reads as not successful
     * rather than null.
     */
    private boolean success;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
