/*
 * Carries a login result on top of whatever BaseVO defines, with one ContentBean holding area,
 * merchant, user and token details. Both classes are plain beans, and Content stays null until
 * setContent runs.
 */
package com.solsaro.autopartswharf.vo;

public class LoginResultVO extends BaseVO {
    /**
     * A single bean, not a list as in FacListVO, so a response holds one user's details.
     */
    private ContentBean Content;

    public ContentBean getContent() {
        return Content;
    }

    public void setContent(ContentBean Content) {
        this.Content = Content;
    }

    public static class ContentBean {
        private String AreaCode;
        private String AreaName;
        private String IdentifierCode;
        private String MchCode;
        private String MchName;
        /**
         * Token is a plain String, with no expiry or format kept beside it here.
         */
        private String Token;
        /**
         * UserId and UserRole are ints defaulting to 0, so an unset id reads as 0; LoginCodeVO
         * keeps its user id as a long.
         */
        private int UserId;
        private String UserName;
        private int UserRole;

        public String getAreaCode() {
            return AreaCode;
        }

        public String getAreaName() {
            return AreaName;
        }

        public String getIdentifierCode() {
            return IdentifierCode;
        }

        public String getMchCode() {
            return MchCode;
        }

        public String getMchName() {
            return MchName;
        }

        public String getToken() {
            return Token;
        }

        public int getUserId() {
            return UserId;
        }

        public String getUserName() {
            return UserName;
        }

        public int getUserRole() {
            return UserRole;
        }

        /**
         * Parameters share the field names, so this. is needed for each assignment to reach the
         * field.
         */
        public void setAreaCode(String AreaCode) {
            this.AreaCode = AreaCode;
        }

        public void setAreaName(String AreaName) {
            this.AreaName = AreaName;
        }

        public void setIdentifierCode(String IdentifierCode) {
            this.IdentifierCode = IdentifierCode;
        }

        public void setMchCode(String MchCode) {
            this.MchCode = MchCode;
        }

        public void setMchName(String MchName) {
            this.MchName = MchName;
        }

        public void setToken(String Token) {
            this.Token = Token;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public void setUserRole(int UserRole) {
            this.UserRole = UserRole;
        }
    }
}
