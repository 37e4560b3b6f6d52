/*
 * Holds a list response whose items are ContentBean records, on top of whatever BaseVO defines.
 * ContentBean is a plain mutable bean. CarTypeVO reuses it as the element type of its own Content
 * list, so field changes here change what that class returns.
 */
package com.solsaro.autopartswharf.vo;

import java.util.List;

public class FacListVO extends BaseVO {
    /**
     * Null until setContent is called, so callers must check it before iterating.
     */
    private List<ContentBean> Content;

    public List<ContentBean> getContent() {
        return Content;
    }

    public void setContent(List<ContentBean> content) {
        Content = content;
    }

    /**
     * Same nine fields as CarTypeVO.ContentBean, but without the pinyin-derived sort key and
     * without Comparable, so lists of it have no natural order.
     */
    public static class ContentBean {
        private String Id;
        private String Name;
        private String PinYin;
        private String Type;
        private String AuthCode;
        /**
         * A double that reads as 0.0 when never set.
         */
        private double ImageScale; //线图比率
        /**
         * Held as an int, so a fractional rate cannot be stored and an unset value reads as 0.
         */
        private int Discount; //折扣比率
        private String VinInfoVisible; //是否显示vin码
        /**
         * Held as an int, so an absent value stays at 0.
         */
        private int SelfBinding;

        public ContentBean() {
        }

        /**
         * Copies all nine arguments as given; unlike CarTypeVO.ContentBean's constructor, it calls
         * no PinyinUtil and derives nothing.
         */
        public ContentBean(String id, String name, String pinYin, String type, String authCode, double imageScale, int discount, String vinInfoVisible, int selfBinding) {
            Id = id;
            Name = name;
            PinYin = pinYin;
            Type = type;
            AuthCode = authCode;
            ImageScale = imageScale;
            Discount = discount;
            VinInfoVisible = vinInfoVisible;
            SelfBinding = selfBinding;
        }

        public String getAuthCode() {
            return AuthCode;
        }

        public int getDiscount() {
            return Discount;
        }

        public String getId() {
            return Id;
        }

        public double getImageScale() {
            return ImageScale;
        }

        public String getName() {
            return Name;
        }

        public String getPinYin() {
            return PinYin;
        }

        public int getSelfBinding() {
            return SelfBinding;
        }

        public String getType() {
            return Type;
        }

        public String getVinInfoVisible() {
            return VinInfoVisible;
        }

        public void setAuthCode(String authCode) {
            AuthCode = authCode;
        }

        public void setDiscount(int discount) {
            Discount = discount;
        }

        public void setId(String id) {
            Id = id;
        }

        public void setImageScale(double imageScale) {
            ImageScale = imageScale;
        }

        public void setName(String name) {
            Name = name;
        }

        public void setPinYin(String pinYin) {
            PinYin = pinYin;
        }

        public void setSelfBinding(int selfBinding) {
            SelfBinding = selfBinding;
        }

        public void setType(String type) {
            Type = type;
        }

        public void setVinInfoVisible(String vinInfoVisible) {
            VinInfoVisible = vinInfoVisible;
        }
    }
}
