/*
 * Extends BaseVO with one ContentBean that holds LicenseStatus as text and Validays as an int.
 * Content is null until set, so callers must check it before reading either value, and Validays
 * reads 0 when unset.
 */
package com.solsaro.autopartswharf.vo;

public class MyInfoStatusVO extends BaseVO {

    private ContentBean Content;

    public ContentBean getContent() {
        return Content;
    }

    public void setContent(ContentBean Content) {
        this.Content = Content;
    }

    public static class ContentBean {

        private String LicenseStatus;
        private int Validays;

        public String getLicenseStatus() {
            return LicenseStatus;
        }

        public int getValidays() {
            return Validays;
        }

        public void setLicenseStatus(String LicenseStatus) {
            this.LicenseStatus = LicenseStatus;
        }

        public void setValidays(int Validays) {
            this.Validays = Validays;
        }
    }
}
