package com.solsaro.autopartswharf.model;

/**
 * 主组/子组: one main or sub group row, parsed by Gson from the decoded Content.
 */
public class VinGroupMainModel {

    private String cusCode;
    private String cusName;
    private boolean isCheck;

    public String getCusCode() {
        return cusCode;
    }

    public void setCusCode(String cusCode) {
        this.cusCode = cusCode;
    }

    public String getCusName() {
        return cusName;
    }

    public void setCusName(String cusName) {
        this.cusName = cusName;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
