/*
 * Carries a version-check reply: the fields inherited from BaseVO plus a Content object. Content
 * says whether a newer version exists, alongside a force indicator, a Url and a Version string.
 */
package com.solsaro.autopartswharf.vo;

/**
 * 版本检测返回数据
 */
public class VersionCheckVO extends BaseVO {

    /**
     * Content : {"hasNew":false}
     */

    private ContentBean Content;

    public ContentBean getContent() {
        return Content;
    }

    public void setContent(ContentBean Content) {
        this.Content = Content;
    }

    /**
     * HasNew is a primitive that reads false when never set, the same as an explicit false.
     */
    public static class ContentBean {
        /**
         * hasNew : false
         */

        private boolean HasNew;
        /**
         * IsForce is a String, not a boolean, so callers compare its text rather than test it. It
         * is null when absent.
         */
        private String IsForce;
        private String Url;
        private String Version;

        public String getIsForce() {
            return IsForce;
        }

        public String getUrl() {
            return Url;
        }

        public String getVersion() {
            return Version;
        }

        public boolean isHasNew() {
            return HasNew;
        }

        public void setHasNew(boolean HasNew) {
            this.HasNew = HasNew;
        }

        public void setIsForce(String isForce) {
            IsForce = isForce;
        }

        public void setUrl(String url) {
            Url = url;
        }

        public void setVersion(String version) {
            Version = version;
        }
    }
}
