/*
 * Carries a list of parts, each with a code, name, image code, set type, VIN-match marker and a
 * nested list of positions. Each position ties the part to a page image file and gives two x and
 * two y values. Everything is held as Strings, so the caller must parse any number it needs. Both
 * the outer list and each PartPosition list are null until set.
 */
package com.solsaro.autopartswharf.vo;

import java.util.List;

/**
 * VIN查询 现代车子配件详情
 */
public class VinPartXiandaiVO extends BaseVO {


    private List<ContentBean> Content;

    public List<ContentBean> getContent() {
        return Content;
    }

    public void setContent(List<ContentBean> Content) {
        this.Content = Content;
    }

    public static class ContentBean {
        /**
         * IsMatchVin : 1
         * PartCode : 1S40T-B010
         * PartImageCode : SAWC07C
         * PartName : WHEEL ALLOY
         * PartPosition : [{"GrpImageCode":"SAWC07C","PageImageCode":"SAWC07C","PageImageFile":"90d800e9-a2d4-4940-90d5-6cbb50b2a154_random.png","PageImageUri":"/90d800e9-a2d4-4940-90d5-6cbb50b2a154_random.png","PartImageCode":"SAWC07C","PosSeq":"","PosX":"554","PosX2":"681","PosY":"305","PosY2":"429"}]
         * SetType : A
         */

        private String IsMatchVin;
        private String PartCode;
        /**
         * PartImageCode appears on each part and again on each position. In the sample the two are
         * equal, but nothing here keeps them in step.
         */
        private String PartImageCode;
        private String PartName;
        /**
         * The getter returns the stored list itself, so a caller that adds or removes positions
         * changes this part's data.
         */
        private List<PartPositionBean> PartPosition;
        /**
         * Free text; the sample shows only the value "A".
         */
        private String SetType;

        public String getIsMatchVin() {
            return IsMatchVin;
        }

        public String getPartCode() {
            return PartCode;
        }

        public String getPartImageCode() {
            return PartImageCode;
        }

        public String getPartName() {
            return PartName;
        }

        public List<PartPositionBean> getPartPosition() {
            return PartPosition;
        }

        public String getSetType() {
            return SetType;
        }

        public void setIsMatchVin(String IsMatchVin) {
            this.IsMatchVin = IsMatchVin;
        }

        public void setPartCode(String PartCode) {
            this.PartCode = PartCode;
        }

        public void setPartImageCode(String PartImageCode) {
            this.PartImageCode = PartImageCode;
        }

        public void setPartName(String PartName) {
            this.PartName = PartName;
        }

        public void setPartPosition(List<PartPositionBean> PartPosition) {
            this.PartPosition = PartPosition;
        }

        public void setSetType(String SetType) {
            this.SetType = SetType;
        }

        /**
         * One placement of the part on a page image. In the sample, GrpImageCode, PageImageCode
         * and PartImageCode are equal, and PageImageUri is PageImageFile with a leading slash; the
         * setters enforce neither.
         */
        public static class PartPositionBean {
            /**
             * GrpImageCode : SAWC07C
             * PageImageCode : SAWC07C
             * PageImageFile : 90d800e9-a2d4-4940-90d5-6cbb50b2a154_random.png
             * PageImageUri : /90d800e9-a2d4-4940-90d5-6cbb50b2a154_random.png
             * PartImageCode : SAWC07C
             * PosSeq :
             * PosX : 554
             * PosX2 : 681
             * PosY : 305
             * PosY2 : 429
             */

            private String GrpImageCode;
            private String PageImageCode;
            private String PageImageFile;
            private String PageImageUri;
            private String PartImageCode;
            /**
             * Blank in the sample, so an empty String is a normal value here, not only null.
             */
            private String PosSeq;
            /**
             * Numbers held as text again. Parsing the sample's PosX and PosX2 gives 554 and 681, a
             * difference of 127, and PosY and PosY2 give 305 and 429, a difference of 124.
             */
            private String PosX;
            private String PosX2;
            private String PosY;
            private String PosY2;

            public String getGrpImageCode() {
                return GrpImageCode;
            }

            public String getPageImageCode() {
                return PageImageCode;
            }

            public String getPageImageFile() {
                return PageImageFile;
            }

            public String getPageImageUri() {
                return PageImageUri;
            }

            public String getPartImageCode() {
                return PartImageCode;
            }

            public String getPosSeq() {
                return PosSeq;
            }

            public String getPosX() {
                return PosX;
            }

            public String getPosX2() {
                return PosX2;
            }

            public String getPosY() {
                return PosY;
            }

            public String getPosY2() {
                return PosY2;
            }

            public void setGrpImageCode(String GrpImageCode) {
                this.GrpImageCode = GrpImageCode;
            }

            public void setPageImageCode(String PageImageCode) {
                this.PageImageCode = PageImageCode;
            }

            public void setPageImageFile(String PageImageFile) {
                this.PageImageFile = PageImageFile;
            }

            public void setPageImageUri(String PageImageUri) {
                this.PageImageUri = PageImageUri;
            }

            public void setPartImageCode(String PartImageCode) {
                this.PartImageCode = PartImageCode;
            }

            public void setPosSeq(String PosSeq) {
                this.PosSeq = PosSeq;
            }

            public void setPosX(String PosX) {
                this.PosX = PosX;
            }

            public void setPosX2(String PosX2) {
                this.PosX2 = PosX2;
            }

            public void setPosY(String PosY) {
                this.PosY = PosY;
            }

            public void setPosY2(String PosY2) {
                this.PosY2 = PosY2;
            }
        }
    }
}
