/*
 * Holds four text values for a share action, a url, a type, a title and the content, each read and
 * written through one getter and setter with no checks.
 */
package com.solsaro.autopartswharf.vo;

public class StartNewPageShareJson {

    private String shareUrl;
    /**
     * A String rather than a number or enum, so any value is accepted and comparisons with equals
     * are by exact, case-sensitive text.
     */
    private String shareType;
    private String shareContent;
    private String shareTitle;

    public String getShareContent() {
        return shareContent;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareType() {
        return shareType;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
