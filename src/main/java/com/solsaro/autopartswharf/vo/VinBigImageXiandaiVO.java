/*
 * Holds a reply whose Content gives two image addresses, strAdUri and strAdSmallUri, as Strings
 * beside the fields inherited from BaseVO.
 */
package com.solsaro.autopartswharf.vo;

/**
 * VIN查询 现代车子 信息 子图
 */
public class VinBigImageXiandaiVO extends BaseVO {

    /**
     * Null until set, so check getContent() before reading either address.
     */
    private ContentBean Content;

    public ContentBean getContent() {
        return Content;
    }

    public void setContent(ContentBean Content) {
        this.Content = Content;
    }

    public static class ContentBean {

        private String strAdSmallUri;
        private String strAdUri;

        public String getStrAdSmallUri() {
            return strAdSmallUri;
        }

        public String getStrAdUri() {
            return strAdUri;
        }

        public void setStrAdSmallUri(String strAdSmallUri) {
            this.strAdSmallUri = strAdSmallUri;
        }

        public void setStrAdUri(String strAdUri) {
            this.strAdUri = strAdUri;
        }
    }
}
