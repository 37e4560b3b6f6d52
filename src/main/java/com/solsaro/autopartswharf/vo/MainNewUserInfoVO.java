/*
 * Maps the reply's data object to a nested DataBean whose only field, dhToken, is read through
 * getData().getDhToken().
 */
package com.solsaro.autopartswharf.vo;

/**
 * shop/app/index: home data of the signed-in shop user.
 */
public class MainNewUserInfoVO extends BaseWharfVO {

    /**
     * Null until set, so check it before reading dhToken.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String dhToken;

        public String getDhToken() {
            return dhToken;
        }

        public void setDhToken(String dhToken) {
            this.dhToken = dhToken;
        }
    }
}
