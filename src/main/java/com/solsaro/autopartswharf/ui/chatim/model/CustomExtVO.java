/*
 * Gson target for the JSON payload of custom chat messages, with field names matching the JSON
 * keys by Gson's default mapping. It holds a message type and tag, plus an extension object
 * describing an enquiry: id, type, OE number, quality list, part list, VIN, vehicle info, part
 * name and title. The partList value is itself a JSON string. CustomMessage parses it a second
 * time into CustomBeanPart rows, each with brand, item id, part name, part number, price and
 * quality.
 */
package com.solsaro.autopartswharf.ui.chatim.model;

public class CustomExtVO {

    /**
     * Stays null when the key is absent, and CustomMessage dereferences it without a check inside
     * its guarded try block.
     */
    private CustomBean cusMsgExtend;
    private String custMsgType;
    /**
     * CustomMessage chooses what to render by comparing this against fixed strings: tremble,
     * iepc_chat_stockshareapp and iepc_chat_stockshare.
     */
    private String custMsgTag;

    public CustomBean getCusMsgExtend() {
        return cusMsgExtend;
    }

    public void setCusMsgExtend(CustomBean cusMsgExtend) {
        this.cusMsgExtend = cusMsgExtend;
    }

    public String getCustMsgType() {
        return custMsgType;
    }

    public void setCustMsgType(String custMsgType) {
        this.custMsgType = custMsgType;
    }

    public String getCustMsgTag() {
        return custMsgTag;
    }

    public void setCustMsgTag(String custMsgTag) {
        this.custMsgTag = custMsgTag;
    }

    /**
     * Prints only the type and tag and leaves the nested extension out.
     */
    @Override
    public String toString() {
        return "CustomExtVO{" +
                "custMsgType='" + custMsgType + '\'' +
                ", custMsgTag='" + custMsgTag + '\'' +
                '}';
    }

    public class CustomBean {

        /**
         * A primitive, so it reads as 0 when the key is missing. CustomMessage inserts it unquoted
         * into the request params it builds.
         */
        private long enquiryId;
        private String enquiryType;
        private String oeNum;
        /**
         * Kept as a raw string that the sender-side text appends verbatim, with no parsing.
         */
        private String qualityList;
        /**
         * A JSON array encoded as a string rather than a nested array. CustomMessage deserializes
         * it separately with a TypeToken for a list of CustomBeanPart.
         */
        private String partList;

        public void setVin(String vin) {
            this.vin = vin;
        }

        public void setVehicleInfo(String vehicleInfo) {
            this.vehicleInfo = vehicleInfo;
        }

        private String vin;
        private String vehicleInfo;//车型
        private String business_flag;
        private String partName;
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public long getEnquiryId() {
            return enquiryId;
        }

        public void setEnquiryId(long enquiryId) {
            this.enquiryId = enquiryId;
        }

        public String getEnquiryType() {
            return enquiryType;
        }

        public void setEnquiryType(String enquiryType) {
            this.enquiryType = enquiryType;
        }

        public String getOeNum() {
            return oeNum;
        }

        public void setOeNum(String oeNum) {
            this.oeNum = oeNum;
        }

        public String getQualityList() {
            return qualityList;
        }

        public void setQualityList(String qualityList) {
            this.qualityList = qualityList;
        }

        public String getPartList() {
            return partList;
        }

        public void setPartList(String partList) {
            this.partList = partList;
        }

        public String getVin() {
            return vin;
        }


        public String getVehicleInfo() {
            return vehicleInfo;
        }


        public String getBusiness_flag() {
            return business_flag;
        }

        public void setBusiness_flag(String business_flag) {
            this.business_flag = business_flag;
        }

        public String getPartName() {
            return partName;
        }

        public void setPartName(String partName) {
            this.partName = partName;
        }
    }

    /**
     * Row type for one entry of partList. Price is a string that CustomMessage converts with
     * Double.parseDouble, so a non-numeric price throws there.
     */
    class CustomBeanPart {

        private String brandName;
        private long enquiryItemId;
        private String partName;
        private String partNumber;
        private String price;
        private String qualityName;

        public String getBrandName() {
            return brandName;
        }

        public long getEnquiryItemId() {
            return enquiryItemId;
        }

        public String getPartName() {
            return partName;
        }

        public String getPartNumber() {
            return partNumber;
        }

        public String getPrice() {
            return price;
        }

        public String getQualityName() {
            return qualityName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public void setEnquiryItemId(long enquiryItemId) {
            this.enquiryItemId = enquiryItemId;
        }

        public void setPartName(String partName) {
            this.partName = partName;
        }

        public void setPartNumber(String partNumber) {
            this.partNumber = partNumber;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setQualityName(String qualityName) {
            this.qualityName = qualityName;
        }

    }

}
