/*
 * Extends the base response with a Content object describing a status check: an error message, a
 * UKey status code and day count, and three boolean flags. The flags are primitives, so any flag
 * not filled reads false, and the two ints read 0 likewise, which cannot be told from a real 0.
 */
package com.solsaro.autopartswharf.vo;

public class RefreshEpcVO extends BaseVO {

    private ContentBean Content;

    public ContentBean getContent() {
        return Content;
    }

    public void setContent(ContentBean Content) {
        this.Content = Content;
    }

    public static class ContentBean {

        /**
         * Text for a failed check; null when none is given.
         */
        private String ErrorMsg;
        /**
         * Kept as an int code; this class attaches no meaning to its values.
         */
        private int UKeyStatus;
        private int UKeyValidDays;
        private boolean VinUse;
        private boolean EpcUse;
        private boolean DBConnectStatus;

        public String getErrorMsg() {
            return ErrorMsg;
        }

        public int getUKeyStatus() {
            return UKeyStatus;
        }

        public int getUKeyValidDays() {
            return UKeyValidDays;
        }

        /**
         * Boolean getters use the is prefix and setters the plain name, matching the bean style
         * for boolean properties.
         */
        public boolean isDBConnectStatus() {
            return DBConnectStatus;
        }

        public boolean isEpcUse() {
            return EpcUse;
        }

        public boolean isVinUse() {
            return VinUse;
        }

        public void setDBConnectStatus(boolean DBConnectStatus) {
            this.DBConnectStatus = DBConnectStatus;
        }

        public void setEpcUse(boolean EpcUse) {
            this.EpcUse = EpcUse;
        }

        public void setErrorMsg(String ErrorMsg) {
            this.ErrorMsg = ErrorMsg;
        }

        public void setUKeyStatus(int UKeyStatus) {
            this.UKeyStatus = UKeyStatus;
        }

        public void setUKeyValidDays(int UKeyValidDays) {
            this.UKeyValidDays = UKeyValidDays;
        }

        public void setVinUse(boolean VinUse) {
            this.VinUse = VinUse;
        }
    }
}
