/*
 * Maps the reply for one share: BaseVO's Status and Message, then a Content object with the share
 * header, its totals and the list of parts. The header gives supplier, contact, time, remark and
 * the share link; each SharePartsBean row gives part name, id, spec, brand, quantity and price.
 * Unlike CarPlanHistoryVO's rows it has no ShareId or phone fields.
 */
package com.solsaro.autopartswharf.vo;

import java.util.List;

/**
 * 分享详情 (getshare): the header, totals and rows of one shared buy plan or quote.
 */
public class CarShareDetailVO extends BaseVO {

    /**
     * A single object; callers reach the rows through getContent().getShareParts() and must
     * null-check both steps.
     */
    private ContentBean Content;

    public ContentBean getContent() {
        return Content;
    }

    public void setContent(ContentBean Content) {
        this.Content = Content;
    }

    public static class ContentBean {

        private String SupplierName;
        private String Contact;
        private String ShareTime;
        private String Remark;
        /**
         * Link of the shared page; the share button sends it.
         */
        private String ShareUrl;
        /**
         * TotalCount is the number of different parts, TotalAmount the sum of their quantities.
         */
        private int TotalCount;
        /**
         * Under the rule above, rows with Amount 2 and 3 give TotalCount 2 and TotalAmount 5;
         * nothing here recomputes them, so they are only as right as the reply.
         */
        private int TotalAmount;
        /**
         * A double, unlike the int totals, so fractional amounts survive; no link to the rows'
         * Price and Amount is enforced here.
         */
        private double TotalMoney;
        /**
         * May be null or empty; the header totals are kept as sent either way.
         */
        private List<SharePartsBean> ShareParts;

        public String getSupplierName() {
            return SupplierName;
        }

        public void setSupplierName(String SupplierName) {
            this.SupplierName = SupplierName;
        }

        public String getContact() {
            return Contact;
        }

        public void setContact(String Contact) {
            this.Contact = Contact;
        }

        public String getShareTime() {
            return ShareTime;
        }

        public void setShareTime(String ShareTime) {
            this.ShareTime = ShareTime;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public String getShareUrl() {
            return ShareUrl;
        }

        public void setShareUrl(String ShareUrl) {
            this.ShareUrl = ShareUrl;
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

        public List<SharePartsBean> getShareParts() {
            return ShareParts;
        }

        public void setShareParts(List<SharePartsBean> ShareParts) {
            this.ShareParts = ShareParts;
        }

        /**
         * One row of the shared part list, filled field by field from the reply.
         */
        public static class SharePartsBean {

            private String PartName;
            /**
             * An int quantity beside a double price; a line total, if needed, is Amount times
             * Price, e.g. 3 and 12.5 give 37.5, and nothing here stores it.
             */
            private int Amount;
            private double Price;
            /**
             * A string, unlike the long ids elsewhere, so it is compared with equals and may hold
             * non-digits.
             */
            private String PartId;
            private String Spec;
            private String BrandName;

            public String getPartName() {
                return PartName;
            }

            public void setPartName(String PartName) {
                this.PartName = PartName;
            }

            public int getAmount() {
                return Amount;
            }

            public void setAmount(int Amount) {
                this.Amount = Amount;
            }

            public double getPrice() {
                return Price;
            }

            public void setPrice(double Price) {
                this.Price = Price;
            }

            public String getPartId() {
                return PartId;
            }

            public void setPartId(String PartId) {
                this.PartId = PartId;
            }

            public String getSpec() {
                return Spec;
            }

            public void setSpec(String Spec) {
                this.Spec = Spec;
            }

            public String getBrandName() {
                return BrandName;
            }

            public void setBrandName(String BrandName) {
                this.BrandName = BrandName;
            }
        }
    }
}
