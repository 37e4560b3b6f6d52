package com.solsaro.autopartswharf.vo;

/**
 * LicenseServer SendSMSVerificationCode: a WCF reply {"d": true} when the code was sent.
 */
public class BindGetCheckCodeVO {

    private boolean d;

    public boolean isD() {
        return d;
    }

    public void setD(boolean d) {
        this.d = d;
    }
}
