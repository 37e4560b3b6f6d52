/*
 * Wraps the ERP envelope of BaseWharfVO around a DataBean telling whether an update exists,
 * whether it is forced, and the new version, notes and download link.
 */
package com.solsaro.autopartswharf.vo;

/**
 * appUpdate: whether a newer app version exists. DataBean is also parsed from the H5 page's
 * onClickUpdateApp JSON.
 */
public class CheckVersionVO extends BaseWharfVO {

    /**
     * Null when the reply lacks data, so check it before reading the flags.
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
         * Both flags default to false when absent, so a missing key reads as no update offered and
         * none forced.
         */
        private boolean updateFlag;
        private boolean forceUpdate;
        /**
         * A string, so compare versions part by part as numbers; as text "1.10" sorts before
         * "1.9".
         */
        private String newVersion;
        private String updateInfo;
        private String downloadUrl;

        public boolean isUpdateFlag() {
            return updateFlag;
        }

        public void setUpdateFlag(boolean updateFlag) {
            this.updateFlag = updateFlag;
        }

        public boolean isForceUpdate() {
            return forceUpdate;
        }

        public void setForceUpdate(boolean forceUpdate) {
            this.forceUpdate = forceUpdate;
        }

        public String getNewVersion() {
            return newVersion;
        }

        public void setNewVersion(String newVersion) {
            this.newVersion = newVersion;
        }

        public String getUpdateInfo() {
            return updateInfo;
        }

        public void setUpdateInfo(String updateInfo) {
            this.updateInfo = updateInfo;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }
    }
}
