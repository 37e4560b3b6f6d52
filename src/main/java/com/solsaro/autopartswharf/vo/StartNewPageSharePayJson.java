/*
 * Carries the data for a pay screen: the amount to pay, an online-payment discount, a code_url
 * string and a list of order line items. Each line item is a PartListBean holding its prices,
 * quantities, status texts and flags. Both classes are mutable beans with no logic of their own.
 * Every getter returns its field and every setter overwrites it, so any totals or cross-checks
 * between the top-level amounts and the items are left to the caller.
 */
package com.solsaro.autopartswharf.vo;

import java.util.List;

public class StartNewPageSharePayJson {

    /**
     * Amounts are doubles, so binary rounding applies: adding 0.1 and 0.2 gives
     * 0.30000000000000004. Round sums of these values before showing or comparing them.
     */
    private double actualPayAmount;
    /**
     * Unlike the primitive amounts, this String stays null until setCode_url runs, so callers must
     * check it before use.
     */
    private String code_url;
    /**
     * A primitive, so an unset discount reads as 0.0 and cannot be told apart from a real zero
     * discount.
     */
    private double onlinePayDiscount;
    /**
     * Null until set. The getter hands back the same list object the setter received, so edits
     * made through either reference are shared.
     */
    private List<PartListBean> partList;

    public double getActualPayAmount() {
        return actualPayAmount;
    }

    public String getCode_url() {
        return code_url;
    }

    public double getOnlinePayDiscount() {
        return onlinePayDiscount;
    }

    public List<PartListBean> getPartList() {
        return partList;
    }

    public void setActualPayAmount(double actualPayAmount) {
        this.actualPayAmount = actualPayAmount;
    }

    public void setCode_url(String code_url) {
        this.code_url = code_url;
    }

    public void setOnlinePayDiscount(double onlinePayDiscount) {
        this.onlinePayDiscount = onlinePayDiscount;
    }

    public void setPartList(List<PartListBean> partList) {
        this.partList = partList;
    }

    /**
     * One line item of the order. Its primitive fields read as 0, 0.0 or false when never set, and
     * its String fields read as null. An absent value in the source therefore looks the same as a
     * real zero or false.
     */
    public static class PartListBean {

        private String brand;
        private boolean cancleOrderItemFlag;
        private double discountedUnitPrice;
        /**
         * Held as a long, so ids above Integer.MAX_VALUE (2147483647) still fit. The text
         * orderItemSn is separate, and nothing here ties the two together.
         */
        private long orderItemId;
        private String orderItemSn;
        private int oriQuality;
        private double price;
        private String quality;
        private String refundInfo;
        private String returnStatus;
        private String spProductNo;
        private String status;
        private String statusName;
        private String vehicleName;
        private boolean returnOrderdetailFlag;
        /**
         * Kept per item as well as on the outer object. Nothing here links the two values, so a
         * caller that needs them to agree must check that itself.
         */
        private double actualPayAmount;
        private String name;
        /**
         * Held as an int rather than a boolean, as is redPacketFlag, so callers test it against a
         * number and it can carry more than two states.
         */
        private int loadingTruckFlag;
        private int redPacketFlag;
        /**
         * Quantity, shippedQuantity and returnQuantity are independent ints. No setter checks one
         * against another, so each is stored exactly as given.
         */
        private int quantity;
        /**
         * Stored as given, not computed from price, discountedUnitPrice or quantity.
         */
        private double subtotal;
        private int shippedQuantity;
        private boolean isRevokeFlag;
        private int returnQuantity;
        private boolean isShowConfirmFlag;
        private boolean retutnOrderItemFlag;

        public double getActualPayAmount() {
            return actualPayAmount;
        }

        public String getBrand() {
            return brand;
        }

        public double getDiscountedUnitPrice() {
            return discountedUnitPrice;
        }

        public int getLoadingTruckFlag() {
            return loadingTruckFlag;
        }

        public String getName() {
            return name;
        }

        public long getOrderItemId() {
            return orderItemId;
        }

        public String getOrderItemSn() {
            return orderItemSn;
        }

        public int getOriQuality() {
            return oriQuality;
        }

        public double getPrice() {
            return price;
        }

        public String getQuality() {
            return quality;
        }

        public int getQuantity() {
            return quantity;
        }

        public int getRedPacketFlag() {
            return redPacketFlag;
        }

        public String getRefundInfo() {
            return refundInfo;
        }

        public int getReturnQuantity() {
            return returnQuantity;
        }

        public String getReturnStatus() {
            return returnStatus;
        }

        public int getShippedQuantity() {
            return shippedQuantity;
        }

        public String getSpProductNo() {
            return spProductNo;
        }

        public String getStatus() {
            return status;
        }

        public String getStatusName() {
            return statusName;
        }

        public double getSubtotal() {
            return subtotal;
        }

        public String getVehicleName() {
            return vehicleName;
        }

        public boolean isCancleOrderItemFlag() {
            return cancleOrderItemFlag;
        }

        public boolean isIsRevokeFlag() {
            return isRevokeFlag;
        }

        public boolean isIsShowConfirmFlag() {
            return isShowConfirmFlag;
        }

        public boolean isReturnOrderdetailFlag() {
            return returnOrderdetailFlag;
        }

        public boolean isRetutnOrderItemFlag() {
            return retutnOrderItemFlag;
        }

        public void setActualPayAmount(double actualPayAmount) {
            this.actualPayAmount = actualPayAmount;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setCancleOrderItemFlag(boolean cancleOrderItemFlag) {
            this.cancleOrderItemFlag = cancleOrderItemFlag;
        }

        public void setDiscountedUnitPrice(double discountedUnitPrice) {
            this.discountedUnitPrice = discountedUnitPrice;
        }

        public void setIsRevokeFlag(boolean isRevokeFlag) {
            this.isRevokeFlag = isRevokeFlag;
        }

        public void setIsShowConfirmFlag(boolean isShowConfirmFlag) {
            this.isShowConfirmFlag = isShowConfirmFlag;
        }

        public void setLoadingTruckFlag(int loadingTruckFlag) {
            this.loadingTruckFlag = loadingTruckFlag;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrderItemId(long orderItemId) {
            this.orderItemId = orderItemId;
        }

        public void setOrderItemSn(String orderItemSn) {
            this.orderItemSn = orderItemSn;
        }

        public void setOriQuality(int oriQuality) {
            this.oriQuality = oriQuality;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setQuality(String quality) {
            this.quality = quality;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public void setRedPacketFlag(int redPacketFlag) {
            this.redPacketFlag = redPacketFlag;
        }

        public void setRefundInfo(String refundInfo) {
            this.refundInfo = refundInfo;
        }

        public void setReturnOrderdetailFlag(boolean returnOrderdetailFlag) {
            this.returnOrderdetailFlag = returnOrderdetailFlag;
        }

        public void setReturnQuantity(int returnQuantity) {
            this.returnQuantity = returnQuantity;
        }

        public void setReturnStatus(String returnStatus) {
            this.returnStatus = returnStatus;
        }

        public void setRetutnOrderItemFlag(boolean retutnOrderItemFlag) {
            this.retutnOrderItemFlag = retutnOrderItemFlag;
        }

        public void setShippedQuantity(int shippedQuantity) {
            this.shippedQuantity = shippedQuantity;
        }

        public void setSpProductNo(String spProductNo) {
            this.spProductNo = spProductNo;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public void setSubtotal(double subtotal) {
            this.subtotal = subtotal;
        }

        public void setVehicleName(String vehicleName) {
            this.vehicleName = vehicleName;
        }
    }
}
