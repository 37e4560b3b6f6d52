package com.solsaro.autopartswharf.vo;

/**
 * myWxShareInfo: the shop's WeChat share link, shown as a QR code.
 */
public class ShareWinxinVO extends BaseWharfVO {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String shareUrl;

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }
    }
}
