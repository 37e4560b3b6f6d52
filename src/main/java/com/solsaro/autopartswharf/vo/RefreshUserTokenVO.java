/*
 * Holds a response whose data object carries one token string, next to BaseWharfVO's fields.
 * Setters store references as given, so getData returns null until setData is called.
 */
package com.solsaro.autopartswharf.vo;

/**
 * app/refreshToken: a fresh ERP token for the stored mobile.
 */
public class RefreshUserTokenVO extends BaseWharfVO {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String token;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
