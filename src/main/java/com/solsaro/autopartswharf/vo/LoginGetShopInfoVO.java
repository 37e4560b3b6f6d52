/*
 * Wraps the ERP envelope around a list of shops, one DataBean each, for the signed-in mobile. Each
 * entry names a company by code, name and area, gives its server address, the user's id and name
 * there, and project code, system type, admin phone and parent merchant id. Its fields cover
 * BindShopInfoVO.DBean's four company fields in camelCase, plus the user and merchant data.
 */
package com.solsaro.autopartswharf.vo;

import java.util.List;

/**
 * findEpcShopInfoNew: the EPC shops the signed-in mobile belongs to.
 */
public class LoginGetShopInfoVO extends BaseWharfVO {

    /**
     * A list, so the mobile may map to zero, one or several shops; null when data is absent and
     * empty when there are none.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String adminPhone;
        private String projectCode;
        private String areaCode;
        private String companyCode;
        private String companyName;
        /**
         * userId and parentMerchantId are longs that default to 0 when absent, so 0 cannot tell a
         * missing id from a real one.
         */
        private long userId;
        private String userName;
        /**
         * A plain string with no URL checking here.
         */
        private String serverUri;
        private String systemType;
        private long parentMerchantId;

        public String getAdminPhone() {
            return adminPhone;
        }

        public void setAdminPhone(String adminPhone) {
            this.adminPhone = adminPhone;
        }

        public String getProjectCode() {
            return projectCode;
        }

        public void setProjectCode(String projectCode) {
            this.projectCode = projectCode;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public String getCompanyCode() {
            return companyCode;
        }

        public void setCompanyCode(String companyCode) {
            this.companyCode = companyCode;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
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

        public String getServerUri() {
            return serverUri;
        }

        public void setServerUri(String serverUri) {
            this.serverUri = serverUri;
        }

        public String getSystemType() {
            return systemType;
        }

        public void setSystemType(String systemType) {
            this.systemType = systemType;
        }

        public long getParentMerchantId() {
            return parentMerchantId;
        }

        public void setParentMerchantId(long parentMerchantId) {
            this.parentMerchantId = parentMerchantId;
        }
    }
}
