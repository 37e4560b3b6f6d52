/*
 * Holds a car-type response: a list of items plus whatever BaseVO defines, and a nested
 * ContentBean that derives a pinyin sort key and an index letter from the name. The full
 * ContentBean constructor converts the name once through PinyinUtil and keeps the result in
 * pinyin1 and firstLetter. compareTo then reads those two fields, so sort order depends on that
 * constructor, or the matching setters, having run first.
 */
package com.solsaro.autopartswharf.vo;

import java.util.List;

import app.common.PinyinUtil;

public class CarTypeVO extends BaseVO {
    /**
     * Elements are FacListVO.ContentBean, not the nested sortable ContentBean below, so items read
     * through getContent carry no pinyin1 or firstLetter.
     */
    private List<FacListVO.ContentBean> Content;

    public List<FacListVO.ContentBean> getContent() {
        return Content;
    }

    public void setContent(List<FacListVO.ContentBean> content) {
        Content = content;
    }

    public static class ContentBean implements Comparable<ContentBean> {
        private String Id;
        private String Name;
        private String PinYin;
        private String Type;
        private String AuthCode;
        private double ImageScale; //线图比率
        private int Discount; //折扣比率
        private String VinInfoVisible; //是否显示vin码
        private int SelfBinding;

        /**
         * Derived from Name by the full constructor. It is separate from PinYin, which is stored
         * as received and never recomputed here.
         */
        private String pinyin1;
        private String firstLetter;

        public ContentBean() {
        }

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
            pinyin1 = PinyinUtil.toPinyin(name);
            // The first pinyin character, upper-cased, becomes the index letter; substring(0, 1)
            // needs pinyin1 to have at least one character.
            firstLetter = pinyin1
                    .substring(0, 1)
                    .toUpperCase();
            // Anything outside A to Z falls into the single group "#": a pinyin1 starting with "a"
            // gives "A", and one starting with "3" gives "#".
            if (!firstLetter.matches("[A-Z]")) {
                firstLetter = "#";
            }
        }

        /**
         * Puts every "#" bean after every lettered bean and orders the rest by pinyin1, ignoring
         * case. For example, "#" against "B" returns 1 and "B" against "#" returns -1, while two
         * "#" beans compare by pinyin1 like lettered ones. It reads this.firstLetter and pinyin1
         * directly, so both must be set on this bean; the other bean is read through getters that
         * turn null into an empty string.
         */
        @Override
        public int compareTo(ContentBean bean) {
            if (this.firstLetter.equals("#")
                    && !bean.getFirstLetter().equals("#")) {
                return 1;
            } else if (!this.firstLetter.equals("#")
                    && bean.getFirstLetter().equals("#")) {
                return -1;
            } else {
                return pinyin1.compareToIgnoreCase(bean.getPinyin1());
            }
        }

        public String getAuthCode() {
            return AuthCode;
        }

        public int getDiscount() {
            return Discount;
        }

        /**
         * Returns an empty string instead of null, for beans made with the no-argument constructor
         * and no setter call.
         */
        public String getFirstLetter() {
            return firstLetter == null ? "" : firstLetter;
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

        /**
         * Same null-to-empty rule as getFirstLetter, so compareTo on the other side never sees
         * null here.
         */
        public String getPinyin1() {
            return pinyin1 == null ? "" : pinyin1;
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

        public void setFirstLetter(String firstLetter) {
            this.firstLetter = firstLetter;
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

        public void setPinyin1(String pinyin1) {
            this.pinyin1 = pinyin1;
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
