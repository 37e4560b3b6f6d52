/*
 * Models a paged list response: the inherited base part plus a Content object that holds paging
 * counters and a list of line items, each with part, brand, supplier, planner, price and quantity
 * data. Gson fills the fields by reflection and matches JSON keys to field names, so the
 * capitalized field names are the wire keys; only Status is renamed, onto StatusX. Only the
 * line-item class is Serializable, so a single item can go through Java serialization while the
 * wrappers cannot. Nothing here computes or validates, and each accessor reads or writes one
 * field.
 */
package com.solsaro.autopartswharf.vo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Adds a Content payload to whatever BaseVO supplies; nothing in this class reads the inherited
 * part.
 */
public class MySalesCarListVO extends BaseVO {

    /**
     * Stays null when the JSON has no Content key, so callers must check it before reaching
     * PageInfo or DataInfi.
     */
    private ContentBean Content;

    public ContentBean getContent() {
        return Content;
    }

    public void setContent(ContentBean Content) {
        this.Content = Content;
    }

    /**
     * Static nested, so it needs no enclosing MySalesCarListVO instance; it pairs the paging
     * header with the items of that page.
     */
    public static class ContentBean {

        /**
         * Paging header for the items in DataInfi; null if the key is missing.
         */
        private PageInfoBean PageInfo;
        /**
         * Items of the current page in the order of the JSON array; null, not empty, when the key
         * is absent.
         */
        private List<DataInfiBean> DataInfi;

        public List<DataInfiBean> getDataInfi() {
            return DataInfi;
        }

        public PageInfoBean getPageInfo() {
            return PageInfo;
        }

        public void setDataInfi(List<DataInfiBean> DataInfi) {
            this.DataInfi = DataInfi;
        }

        public void setPageInfo(PageInfoBean PageInfo) {
            this.PageInfo = PageInfo;
        }

        /**
         * Three plain ints; a missing key leaves 0, so a TotalCount of 0 cannot be told apart from
         * an absent count.
         */
        public static class PageInfoBean {

            private int PageIndex;
            private int PageSize;
            private int TotalCount;

            public int getPageIndex() {
                return PageIndex;
            }

            public int getPageSize() {
                return PageSize;
            }

            public int getTotalCount() {
                return TotalCount;
            }

            public void setPageIndex(int PageIndex) {
                this.PageIndex = PageIndex;
            }

            public void setPageSize(int PageSize) {
                this.PageSize = PageSize;
            }

            public void setTotalCount(int TotalCount) {
                this.TotalCount = TotalCount;
            }
        }

        /**
         * Every field is a primitive or a String, so default Java serialization covers the whole
         * item with no extra code.
         */
        public static class DataInfiBean implements Serializable{

            private int Amount;
            private long BrandId;
            private String BrandName;
            private long BuyCartId;
            private String PartId;
            private String PartName;
            private long PlannerId;
            private String PlannerName;
            private String PlannerTime;
            /**
             * Prices are doubles, so sums over several items can carry binary rounding, e.g. 0.1 +
             * 0.2 gives 0.30000000000000004.
             */
            private double PurchasePrice;
            private double ReferencePrice;
            private String Spec;
            /**
             * Gson matches keys to field names, so this maps the JSON key Status onto StatusX;
             * without the annotation Gson would look for a StatusX key and leave the value null.
             */
            @SerializedName("Status")
            private String StatusX;
            private long SupplierId;
            private String SupplierName;
            private String Unit;
            private String VinCode;
            /**
             * colorType and isChecked fill only from JSON keys spelled exactly this way; otherwise
             * they keep null and false and can still be set in code through their setters.
             */
            private String colorType;
            private boolean isChecked;

            public int getAmount() {
                return Amount;
            }

            public long getBrandId() {
                return BrandId;
            }

            public String getBrandName() {
                return BrandName;
            }

            public long getBuyCartId() {
                return BuyCartId;
            }

            public String getColorType() {
                return colorType;
            }

            public String getPartId() {
                return PartId;
            }

            public String getPartName() {
                return PartName;
            }

            public long getPlannerId() {
                return PlannerId;
            }

            public String getPlannerName() {
                return PlannerName;
            }

            public String getPlannerTime() {
                return PlannerTime;
            }

            public double getPurchasePrice() {
                return PurchasePrice;
            }

            public double getReferencePrice() {
                return ReferencePrice;
            }

            public String getSpec() {
                return Spec;
            }

            public String getStatusX() {
                return StatusX;
            }

            public long getSupplierId() {
                return SupplierId;
            }

            public String getSupplierName() {
                return SupplierName;
            }

            public String getUnit() {
                return Unit;
            }

            public String getVinCode() {
                return VinCode;
            }

            /**
             * The accessor pair follows the bean style for a boolean property named checked, while
             * Gson uses the field name isChecked as the key.
             */
            public boolean isChecked() {
                return isChecked;
            }

            public void setAmount(int Amount) {
                this.Amount = Amount;
            }

            public void setBrandId(long BrandId) {
                this.BrandId = BrandId;
            }

            public void setBrandName(String BrandName) {
                this.BrandName = BrandName;
            }

            public void setBuyCartId(long BuyCartId) {
                this.BuyCartId = BuyCartId;
            }

            public void setChecked(boolean checked) {
                isChecked = checked;
            }

            public void setColorType(String colorType) {
                this.colorType = colorType;
            }

            public void setPartId(String PartId) {
                this.PartId = PartId;
            }

            public void setPartName(String PartName) {
                this.PartName = PartName;
            }

            public void setPlannerId(long PlannerId) {
                this.PlannerId = PlannerId;
            }

            public void setPlannerName(String PlannerName) {
                this.PlannerName = PlannerName;
            }

            public void setPlannerTime(String PlannerTime) {
                this.PlannerTime = PlannerTime;
            }

            public void setPurchasePrice(double PurchasePrice) {
                this.PurchasePrice = PurchasePrice;
            }

            public void setReferencePrice(double ReferencePrice) {
                this.ReferencePrice = ReferencePrice;
            }

            public void setSpec(String Spec) {
                this.Spec = Spec;
            }

            public void setStatusX(String StatusX) {
                this.StatusX = StatusX;
            }

            public void setSupplierId(long SupplierId) {
                this.SupplierId = SupplierId;
            }

            public void setSupplierName(String SupplierName) {
                this.SupplierName = SupplierName;
            }

            public void setUnit(String Unit) {
                this.Unit = Unit;
            }

            public void setVinCode(String VinCode) {
                this.VinCode = VinCode;
            }
        }
    }
}
