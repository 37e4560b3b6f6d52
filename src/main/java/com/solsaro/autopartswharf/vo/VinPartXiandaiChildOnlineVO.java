/*
 * Carries a list of part entries beneath the fields inherited from BaseVO. Each entry holds a part
 * code, name, descriptions, image code, count, price, year range and a VIN-match marker, all as
 * Strings. Each entry also has an isCheck boolean that is not among the sample's keys. It starts
 * false and changes only through setCheck, so it is state set on the object rather than a received
 * value.
 */
package com.solsaro.autopartswharf.vo;

import java.util.List;

/**
 * vin查询 现代配件在线联系详情
 */
public class VinPartXiandaiChildOnlineVO extends BaseVO {

    /**
     * Content : [{"FromYear":"    ~ 15.11","IsMatchVin":"1","PartCode":"1T001-F2102","PartCount":"1","PartDescription":"19\" Continental High Perf; Alloy; 69g (2.43 oz); Painted","PartExDescription":"","PartImageCode":"SAWC07C",
     * "PartName":" WHEEL ALLOY","PartPrice":"¥20909.79","PartRemark":"Painted; Alloy; 69g (2.43 oz); 19\" Continental High Perf; ","ToYear":" "}]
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
         * FromYear :     ~ 15.11
         * IsMatchVin : 1
         * PartCode : 1T001-F2102
         * PartCount : 1
         * PartDescription : 19" Continental High Perf; Alloy; 69g (2.43 oz); Painted
         * PartExDescription :
         * PartImageCode : SAWC07C
         * PartName :  WHEEL ALLOY
         * PartPrice : ¥20909.79
         * PartRemark : Painted; Alloy; 69g (2.43 oz); 19" Continental High Perf;
         * ToYear :
         */
        private boolean isCheck;

        /**
         * The sample's FromYear carries leading spaces and a tilde, and its ToYear is blank. Trim
         * before comparing or showing either value, and expect the end to be empty.
         */
        private String FromYear;
        /**
         * A String holding "1" in the sample. Test it with "1".equals(...), which is also false
         * for null.
         */
        private String IsMatchVin;
        private String PartCode;
        /**
         * A count held as text: Integer.parseInt("1") gives 1, and a blank value throws
         * NumberFormatException.
         */
        private String PartCount;
        private String PartDescription;
        private String PartExDescription;
        private String PartImageCode;
        /**
         * The sample's name starts with a space, so trim it before matching it against other
         * names.
         */
        private String PartName;
        /**
         * Includes a currency sign, as in the sample, so Double.parseDouble on the raw text throws
         * NumberFormatException. Strip the leading sign first to get 20909.79.
         */
        private String PartPrice;
        private String PartRemark;
        private String ToYear;

        public String getFromYear() {
            return FromYear;
        }

        public String getIsMatchVin() {
            return IsMatchVin;
        }

        public String getPartCode() {
            return PartCode;
        }

        public String getPartCount() {
            return PartCount;
        }

        public String getPartDescription() {
            return PartDescription;
        }

        public String getPartExDescription() {
            return PartExDescription;
        }

        public String getPartImageCode() {
            return PartImageCode;
        }

        public String getPartName() {
            return PartName;
        }

        public String getPartPrice() {
            return PartPrice;
        }

        public String getPartRemark() {
            return PartRemark;
        }

        public String getToYear() {
            return ToYear;
        }

        /**
         * By JavaBeans naming, this isCheck/setCheck pair exposes a property called check, not
         * isCheck.
         */
        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public void setFromYear(String FromYear) {
            this.FromYear = FromYear;
        }

        public void setIsMatchVin(String IsMatchVin) {
            this.IsMatchVin = IsMatchVin;
        }

        public void setPartCode(String PartCode) {
            this.PartCode = PartCode;
        }

        public void setPartCount(String PartCount) {
            this.PartCount = PartCount;
        }

        public void setPartDescription(String PartDescription) {
            this.PartDescription = PartDescription;
        }

        public void setPartExDescription(String PartExDescription) {
            this.PartExDescription = PartExDescription;
        }

        public void setPartImageCode(String PartImageCode) {
            this.PartImageCode = PartImageCode;
        }

        public void setPartName(String PartName) {
            this.PartName = PartName;
        }

        public void setPartPrice(String PartPrice) {
            this.PartPrice = PartPrice;
        }

        public void setPartRemark(String PartRemark) {
            this.PartRemark = PartRemark;
        }

        public void setToYear(String ToYear) {
            this.ToYear = ToYear;
        }
    }
}
