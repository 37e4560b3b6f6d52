/*
 * Carries a list of entries, each naming an image and its page: a group image code, an image id
 * and name, two x and two y values, and a page id, name and sequence. Every value is a String,
 * numeric-looking ones included, so the caller must parse whatever it uses as a number. The list
 * itself is null until set.
 */
package com.solsaro.autopartswharf.vo;

import java.util.List;

/**
 * VIN查询 现代车子 子目录
 */
public class VinChildXiandaiVO extends BaseVO {


    /**
     * Null until setContent is called. An empty list and a missing list are different states, so
     * check for both.
     */
    private List<ContentBean> Content;

    public List<ContentBean> getContent() {
        return Content;
    }

    public void setContent(List<ContentBean> Content) {
        this.Content = Content;
    }

    public static class ContentBean {
        /**
         * GrpImageCode : BDAPC19B
         * ImageId : 157
         * ImageName : Fan Shroud
         * ImageX : 735
         * ImageX2 : 775
         * ImageY : 1025
         * ImageY2 : 1075
         * PageId : 38
         * PageName : E_ENG
         * PageSeq : 0221G-2011001D
         */

        private String GrpImageCode;
        private String ImageId;
        private String ImageName;
        /**
         * Kept as text even though the sample holds digits. Integer.parseInt turns "735" and "775"
         * into 735 and 775, a difference of 40, and throws NumberFormatException on a blank or
         * non-numeric value.
         */
        private String ImageX;
        private String ImageX2;
        /**
         * Parsed the same way as the x pair; the sample's 1025 and 1075 differ by 50.
         */
        private String ImageY;
        private String ImageY2;
        private String PageId;
        private String PageName;
        private String PageSeq;

        public String getGrpImageCode() {
            return GrpImageCode;
        }

        public String getImageId() {
            return ImageId;
        }

        public String getImageName() {
            return ImageName;
        }

        public String getImageX() {
            return ImageX;
        }

        public String getImageX2() {
            return ImageX2;
        }

        public String getImageY() {
            return ImageY;
        }

        public String getImageY2() {
            return ImageY2;
        }

        public String getPageId() {
            return PageId;
        }

        public String getPageName() {
            return PageName;
        }

        public String getPageSeq() {
            return PageSeq;
        }

        public void setGrpImageCode(String GrpImageCode) {
            this.GrpImageCode = GrpImageCode;
        }

        public void setImageId(String ImageId) {
            this.ImageId = ImageId;
        }

        public void setImageName(String ImageName) {
            this.ImageName = ImageName;
        }

        public void setImageX(String ImageX) {
            this.ImageX = ImageX;
        }

        public void setImageX2(String ImageX2) {
            this.ImageX2 = ImageX2;
        }

        public void setImageY(String ImageY) {
            this.ImageY = ImageY;
        }

        public void setImageY2(String ImageY2) {
            this.ImageY2 = ImageY2;
        }

        public void setPageId(String PageId) {
            this.PageId = PageId;
        }

        public void setPageName(String PageName) {
            this.PageName = PageName;
        }

        public void setPageSeq(String PageSeq) {
            this.PageSeq = PageSeq;
        }
    }
}
