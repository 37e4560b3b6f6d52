package com.solsaro.autopartswharf.vo;

/**
 * LicenseServer ValidateSMSCode: a WCF reply {"d": {...}}; ResultCode "100001" means the code is
 * valid.
 */
public class BindValidateCodeVO {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {

        private String ResultCode;

        public String getResultCode() {
            return ResultCode;
        }

        public void setResultCode(String ResultCode) {
            this.ResultCode = ResultCode;
        }
    }
}
