/*
 * Maps the share-history reply: BaseVO's Status and Message, then a Content object wrapping a
 * DataInfi list with one entry per share. Each entry carries the share id, the time, a contact and
 * phone, the supplier with its contact and phone, a remark, and totals. Content, DataInfi and the
 * string fields can stay null when absent, while the int, long and double fields fall back to
 * zero.
 */
package com.solsaro.autopartswharf.vo;

import java.util.List;

/**
 * 分享记录 (queryshare): the buy plans and quotes shared so far.
 */
public class CarPlanHistoryVO extends BaseVO {

    /**
     * A single object, not a list; the rows sit one level deeper, so readers go through
     * getContent().getDataInfi().
     */
    private ContentBean Content;

    public ContentBean getContent() {
        return Content;
    }

    public void setContent(ContentBean Content) {
        this.Content = Content;
    }

    public static class ContentBean {

        /**
         * Null-check both this list and Content before iterating, since either may be missing from
         * a reply.
         */
        private List<DataInfiBean> DataInfi;

        public List<DataInfiBean> getDataInfi() {
            return DataInfi;
        }

        public void setDataInfi(List<DataInfiBean> DataInfi) {
            this.DataInfi = DataInfi;
        }

        public static class DataInfiBean {

            /**
             * long, because CarBuyPlanActivity reads it back with getLongExtra("shareId", 0).
             */
            private long ShareId;
            /**
             * Kept as the server's string, with no date parsing here.
             */
            private String ShareTime;
            /**
             * Contact and ContactPhone form one pair and SupplierContact and SupplierContactPhone
             * another; the supplier pair goes with SupplierName.
             */
            private String Contact;
            private String ContactPhone;
            private String SupplierContact;
            private String SupplierContactPhone;
            private String SupplierName;
            private String Remark;
            /**
             * Ints and a double, so an absent total reads as 0 or 0.0 and cannot be told apart
             * from a real zero.
             */
            private int TotalCount;
            private int TotalAmount;
            private double TotalMoney;

            public long getShareId() {
                return ShareId;
            }

            public void setShareId(long ShareId) {
                this.ShareId = ShareId;
            }

            public String getShareTime() {
                return ShareTime;
            }

            public void setShareTime(String ShareTime) {
                this.ShareTime = ShareTime;
            }

            public String getContact() {
                return Contact;
            }

            public void setContact(String Contact) {
                this.Contact = Contact;
            }

            public String getContactPhone() {
                return ContactPhone;
            }

            public void setContactPhone(String ContactPhone) {
                this.ContactPhone = ContactPhone;
            }

            public String getSupplierContact() {
                return SupplierContact;
            }

            public void setSupplierContact(String SupplierContact) {
                this.SupplierContact = SupplierContact;
            }

            public String getSupplierContactPhone() {
                return SupplierContactPhone;
            }

            public void setSupplierContactPhone(String SupplierContactPhone) {
                this.SupplierContactPhone = SupplierContactPhone;
            }

            public String getSupplierName() {
                return SupplierName;
            }

            public void setSupplierName(String SupplierName) {
                this.SupplierName = SupplierName;
            }

            public String getRemark() {
                return Remark;
            }

            public void setRemark(String Remark) {
                this.Remark = Remark;
            }

            public int getTotalCount() {
                return TotalCount;
            }

            public void setTotalCount(int TotalCount) {
                this.TotalCount = TotalCount;
            }

            public int getTotalAmount() {
                return TotalAmount;
            }

            public void setTotalAmount(int TotalAmount) {
                this.TotalAmount = TotalAmount;
            }

            public double getTotalMoney() {
                return TotalMoney;
            }

            public void setTotalMoney(double TotalMoney) {
                this.TotalMoney = TotalMoney;
            }
        }
    }
}
