package com.solsaro.autopartswharf.vo;

import com.google.gson.annotations.SerializedName;

/**
 * login.jhtml (code, one-key and WeChat login): the signed-in user.
 */
public class LoginCodeNewVO extends BaseWharfVO {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String token;
        /**
         * "noMobile" when the WeChat account has no phone bound yet.
         */
        @SerializedName("status")
        private String statusX;
        private String mobile;
        private String headImage;
        /**
         * long: LoginUtil stores it as is and reads "UserId" back with a (long) cast.
         */
        private long userId;
        private String userName;
        /**
         * "0" means the user has no IM account.
         */
        private String timUserId;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getStatusX() {
            return statusX;
        }

        public void setStatusX(String statusX) {
            this.statusX = statusX;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getHeadImage() {
            return headImage;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getTimUserId() {
            return timUserId;
        }

        public void setTimUserId(String timUserId) {
            this.timUserId = timUserId;
        }
    }
}
