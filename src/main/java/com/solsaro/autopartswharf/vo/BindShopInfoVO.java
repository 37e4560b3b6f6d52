/*
 * Maps a reply whose only top-level key is d onto a nested DBean holding the bound company's code,
 * name, server address and area code.
 */
package com.solsaro.autopartswharf.vo;

/**
 * LicenseServer GetWebCompany: a WCF reply {"d": {...}} with the company the shop is bound to.
 */
public class BindShopInfoVO {

    /**
     * Stays null when the reply has no d object, so check it before reading any DBean field.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {

        /**
         * These capitalised names differ from the camelCase names LoginGetShopInfoVO.DataBean uses
         * for the same company data, so the two classes cannot be filled from one JSON shape.
         */
        private String CompanyCode;
        private String CompanyName;
        private String ServerUri;
        private String AreaCode;

        public String getCompanyCode() {
            return CompanyCode;
        }

        public void setCompanyCode(String CompanyCode) {
            this.CompanyCode = CompanyCode;
        }

        public String getCompanyName() {
            return CompanyName;
        }

        public void setCompanyName(String CompanyName) {
            this.CompanyName = CompanyName;
        }

        public String getServerUri() {
            return ServerUri;
        }

        public void setServerUri(String ServerUri) {
            this.ServerUri = ServerUri;
        }

        public String getAreaCode() {
            return AreaCode;
        }

        public void setAreaCode(String AreaCode) {
            this.AreaCode = AreaCode;
        }
    }
}
