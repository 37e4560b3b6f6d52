/*
 * Carries a login response on top of whatever BaseWharfVO defines: a DataBean with binding flags,
 * an openId, tokens and a nested EpcUserLoginBean describing the user account. The three levels
 * are plain mutable beans linked only by references. Each getter may return null until its setter
 * runs, and primitive fields read as false or 0 when unset.
 */
package com.solsaro.autopartswharf.vo;

public class LoginCodeVO extends BaseWharfVO {

    /**
     * Null until setData is called, so callers must check it before reading tokens or flags.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The three band flags are primitive booleans, so a response that omits one reads as
         * false, the same as an explicit false.
         */
        private boolean bandShop;
        private boolean bandMobile;
        private boolean bandWx;
        /**
         * Separate from EpcUserLoginBean.openId; setting either leaves the other unchanged.
         */
        private String openId;
        /**
         * epcToken and lsToken are independent strings; nothing here checks that either is
         * present.
         */
        private String epcToken;
        private EpcUserLoginBean epcUserLogin;
        private String timUserId;
        private String lsToken;

        /**
         * The getter is isBandShop(), so bean introspection calls the property bandShop;
         * isBandMobile and isBandWx follow the same rule.
         */
        public boolean isBandShop() {
            return bandShop;
        }

        public void setBandShop(boolean bandShop) {
            this.bandShop = bandShop;
        }

        public boolean isBandMobile() {
            return bandMobile;
        }

        public void setBandMobile(boolean bandMobile) {
            this.bandMobile = bandMobile;
        }

        public boolean isBandWx() {
            return bandWx;
        }

        public void setBandWx(boolean bandWx) {
            this.bandWx = bandWx;
        }

        public String getOpenId() {
            return openId;
        }

        public void setOpenId(String openId) {
            this.openId = openId;
        }

        public String getEpcToken() {
            return epcToken;
        }

        public void setEpcToken(String epcToken) {
            this.epcToken = epcToken;
        }

        public EpcUserLoginBean getEpcUserLogin() {
            return epcUserLogin;
        }

        public void setEpcUserLogin(EpcUserLoginBean epcUserLogin) {
            this.epcUserLogin = epcUserLogin;
        }

        public String getTimUserId() {
            return timUserId;
        }

        public void setTimUserId(String timUserId) {
            this.timUserId = timUserId;
        }

        public String getLsToken() {
            return lsToken;
        }

        public void setLsToken(String lsToken) {
            this.lsToken = lsToken;
        }

        /**
         * Account record nested in DataBean. Numeric ids and dates are primitive longs, so an
         * absent value reads as 0 and cannot be told apart from a real 0.
         */
        public static class EpcUserLoginBean {
            /**
             * createDate and modifyDate are longs; the class applies no unit or time zone, leaving
             * that to callers.
             */
            private long createDate;
            private String epcName;
            private String epcSn;
            /**
             * Points to an ExtendBean, which declares no fields, so whatever this holds carries no
             * data readable through it.
             */
            private ExtendBean extend;
            private long id;
            private String inviteCode;
            private String mobile;
            private long modifyDate;
            private String nickName;
            private String openId;
            /**
             * parentMerchantId, id and userId are three separate longs; no code here relates them.
             */
            private long parentMerchantId;
            private String shareCode;
            /**
             * Plain text, with no list of allowed values checked here.
             */
            private String systemType;
            private String url;
            /**
             * A long here, while LoginResultVO.ContentBean.UserId is an int, so copying across
             * narrows and wraps for values above 2147483647.
             */
            private long userId;
            private String userName;
            /**
             * wxContent and wxImage are plain strings; no format is checked.
             */
            private String wxContent;
            private String wxImage;

            public long getCreateDate() {
                return createDate;
            }

            public void setCreateDate(long createDate) {
                this.createDate = createDate;
            }

            public String getEpcName() {
                return epcName;
            }

            public void setEpcName(String epcName) {
                this.epcName = epcName;
            }

            public String getEpcSn() {
                return epcSn;
            }

            public void setEpcSn(String epcSn) {
                this.epcSn = epcSn;
            }

            public ExtendBean getExtend() {
                return extend;
            }

            public void setExtend(ExtendBean extend) {
                this.extend = extend;
            }

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getInviteCode() {
                return inviteCode;
            }

            public void setInviteCode(String inviteCode) {
                this.inviteCode = inviteCode;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public long getModifyDate() {
                return modifyDate;
            }

            public void setModifyDate(long modifyDate) {
                this.modifyDate = modifyDate;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getOpenId() {
                return openId;
            }

            public void setOpenId(String openId) {
                this.openId = openId;
            }

            public long getParentMerchantId() {
                return parentMerchantId;
            }

            public void setParentMerchantId(long parentMerchantId) {
                this.parentMerchantId = parentMerchantId;
            }

            public String getShareCode() {
                return shareCode;
            }

            public void setShareCode(String shareCode) {
                this.shareCode = shareCode;
            }

            public String getSystemType() {
                return systemType;
            }

            public void setSystemType(String systemType) {
                this.systemType = systemType;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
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

            public String getWxContent() {
                return wxContent;
            }

            public void setWxContent(String wxContent) {
                this.wxContent = wxContent;
            }

            public String getWxImage() {
                return wxImage;
            }

            public void setWxImage(String wxImage) {
                this.wxImage = wxImage;
            }

            /**
             * Declares no fields or methods; instances are empty placeholders.
             */
            public static class ExtendBean {
            }
        }
    }
}
