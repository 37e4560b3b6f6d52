/*
 * Nested holder under BaseWharfVO: one DataBean with eighteen values, three of them untyped
 * Object, plus a list of UserListBean members with six values each. Location appears both as longs
 * (Province, City, District) and as matching name strings, and nothing here keeps each pair
 * consistent. All accessors read or write one field directly with no checks. Callers navigate from
 * data to UserList to each member and must handle null at every step.
 */
package com.solsaro.autopartswharf.vo;

import java.util.List;

public class MyChatGroupInfoVO extends BaseWharfVO{

    /**
     * data is null until set, so every reader must check it before reaching into DataBean.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String Address;
        /**
         * CarBrandSeriesList, Contact and ContactPhone are typed Object, so they accept any
         * runtime type, from null to a string, number, list or map. Callers must check the type
         * before use, and changing one of them to a concrete type narrows what a mapper will
         * accept.
         */
        private Object CarBrandSeriesList;
        private String ChatGroupTim;
        /**
         * City, District and Province are primitive longs that read as 0 when unset, so a real
         * zero cannot be told apart from a missing value. The matching ...Name strings are
         * separate fields and read as null when unset.
         */
        private long City;
        private String CityName;
        private Object Contact;
        private Object ContactPhone;
        private long District;
        private String DistrictName;
        /**
         * MarketId, MerchantId and ParentMerchantId use long for the full 64-bit range, and each
         * defaults to 0 when absent.
         */
        private long MarketId;
        private String MarketName;
        private long MerchantId;
        private String MerchantName;
        private long ParentMerchantId;
        private long Province;
        private String ProvinceName;
        /**
         * Score is a double, so values such as 4.5 keep their fraction. Exact decimal comparison
         * is unreliable, though: 0.1 + 0.2 evaluates to 0.30000000000000004, not 0.3.
         */
        private double Score;
        /**
         * UserList stays null until set. The getter returns the stored list itself, so adding or
         * removing elements through it changes this object.
         */
        private List<UserListBean> UserList;

        public String getAddress() {
            return Address;
        }

        public Object getCarBrandSeriesList() {
            return CarBrandSeriesList;
        }

        public String getChatGroupTim() {
            return ChatGroupTim;
        }

        public long getCity() {
            return City;
        }

        public String getCityName() {
            return CityName;
        }

        public Object getContact() {
            return Contact;
        }

        public Object getContactPhone() {
            return ContactPhone;
        }

        public long getDistrict() {
            return District;
        }

        public String getDistrictName() {
            return DistrictName;
        }

        public long getMarketId() {
            return MarketId;
        }

        public String getMarketName() {
            return MarketName;
        }

        public long getMerchantId() {
            return MerchantId;
        }

        public String getMerchantName() {
            return MerchantName;
        }

        public long getParentMerchantId() {
            return ParentMerchantId;
        }

        public long getProvince() {
            return Province;
        }

        public String getProvinceName() {
            return ProvinceName;
        }

        public double getScore() {
            return Score;
        }

        public List<UserListBean> getUserList() {
            return UserList;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public void setCarBrandSeriesList(Object CarBrandSeriesList) {
            this.CarBrandSeriesList = CarBrandSeriesList;
        }

        public void setChatGroupTim(String ChatGroupTim) {
            this.ChatGroupTim = ChatGroupTim;
        }

        public void setCity(long City) {
            this.City = City;
        }

        public void setCityName(String CityName) {
            this.CityName = CityName;
        }

        public void setContact(Object Contact) {
            this.Contact = Contact;
        }

        public void setContactPhone(Object ContactPhone) {
            this.ContactPhone = ContactPhone;
        }

        public void setDistrict(long District) {
            this.District = District;
        }

        public void setDistrictName(String DistrictName) {
            this.DistrictName = DistrictName;
        }

        public void setMarketId(long MarketId) {
            this.MarketId = MarketId;
        }

        public void setMarketName(String MarketName) {
            this.MarketName = MarketName;
        }

        public void setMerchantId(long MerchantId) {
            this.MerchantId = MerchantId;
        }

        public void setMerchantName(String MerchantName) {
            this.MerchantName = MerchantName;
        }

        public void setParentMerchantId(long ParentMerchantId) {
            this.ParentMerchantId = ParentMerchantId;
        }

        public void setProvince(long Province) {
            this.Province = Province;
        }

        public void setProvinceName(String ProvinceName) {
            this.ProvinceName = ProvinceName;
        }

        public void setScore(double Score) {
            this.Score = Score;
        }

        public void setUserList(List<UserListBean> UserList) {
            this.UserList = UserList;
        }

        /**
         * UserListBean is a static nested class, so member entries can be created without an outer
         * instance. Its MerchantId and ParentMerchantId repeat names used on DataBean but are
         * separate fields, and nothing checks that they match the outer values.
         */
        public static class UserListBean {

            private long MerchantId;
            private long ParentMerchantId;
            /**
             * TimId and UserPhone are Strings, so any leading zeros or symbols in their text are
             * kept exactly as given.
             */
            private String TimId;
            /**
             * UserId is a primitive long that defaults to 0 when absent.
             */
            private long UserId;
            private String UserName;
            private String UserPhone;

            public long getMerchantId() {
                return MerchantId;
            }

            public long getParentMerchantId() {
                return ParentMerchantId;
            }

            public String getTimId() {
                return TimId;
            }

            public long getUserId() {
                return UserId;
            }

            public String getUserName() {
                return UserName;
            }

            public String getUserPhone() {
                return UserPhone;
            }

            public void setMerchantId(long MerchantId) {
                this.MerchantId = MerchantId;
            }

            public void setParentMerchantId(long ParentMerchantId) {
                this.ParentMerchantId = ParentMerchantId;
            }

            public void setTimId(String TimId) {
                this.TimId = TimId;
            }

            public void setUserId(long UserId) {
                this.UserId = UserId;
            }

            public void setUserName(String UserName) {
                this.UserName = UserName;
            }

            public void setUserPhone(String UserPhone) {
                this.UserPhone = UserPhone;
            }
        }
    }
}
