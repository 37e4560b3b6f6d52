/*
 * Holds the decoded input for opening a page: a VIN with its source, a type code, two enquiry ids
 * and a nested car description. Every value is a plain field with direct accessors; unset longs
 * and ints read 0 and strings null. The nested CarInfoBean keeps every value, ids included, as a
 * String, so ids from it must be parsed before numeric use, while the enquiry ids here are already
 * longs.
 */
package com.solsaro.autopartswharf.vo;

public class StartNewPageDecodingJson {

    private String vinSource;
    /**
     * Null until set, so check it before reading any of its fields.
     */
    private CarInfoBean carInfo;
    private String vin;
    /**
     * Type code as an int; this class gives its values no meaning, and an unset type reads 0.
     */
    private int type;
    /**
     * Longs, so an unset id reads 0 and cannot be told apart from an explicit 0.
     */
    private long enquiryPartId;
    private long enquiryId;

    public String getVinSource() {
        return vinSource;
    }

    public CarInfoBean getCarInfo() {
        return carInfo;
    }

    public String getVin() {
        return vin;
    }

    public int getType() {
        return type;
    }

    public long getEnquiryPartId() {
        return enquiryPartId;
    }

    public long getEnquiryId() {
        return enquiryId;
    }

    public void setVinSource(String vinSource) {
        this.vinSource = vinSource;
    }

    public void setCarInfo(CarInfoBean carInfo) {
        this.carInfo = carInfo;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setEnquiryPartId(long enquiryPartId) {
        this.enquiryPartId = enquiryPartId;
    }

    public void setEnquiryId(long enquiryId) {
        this.enquiryId = enquiryId;
    }

    /**
     * Static nested, so it needs no outer instance. Every field is a String, ids included, so ids
     * compare as text: "07" and "7" differ here, while Long.parseLong makes them equal.
     */
    public static class CarInfoBean {

        private String vehicleFullName;
        private String vehicleName;
        private String manufacturerId;
        private String brandId;
        private String seriesId;
        private String modelCondition;
        private String seriesName;
        private String facType;
        /**
         * The year is text too, so ordering years needs parsing; string comparison puts "999"
         * after "2010".
         */
        private String modelYear;
        private String groupId;
        private String models;
        private String brandName;

        /**
         * Each getter returns its field as stored, with no trimming or default.
         */
        public String getVehicleFullName() {
            return vehicleFullName;
        }

        public String getVehicleName() {
            return vehicleName;
        }

        public String getManufacturerId() {
            return manufacturerId;
        }

        public String getBrandId() {
            return brandId;
        }

        public String getSeriesId() {
            return seriesId;
        }

        public String getModelCondition() {
            return modelCondition;
        }

        public String getSeriesName() {
            return seriesName;
        }

        public String getFacType() {
            return facType;
        }

        public String getModelYear() {
            return modelYear;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getModels() {
            return models;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setVehicleFullName(String vehicleFullName) {
            this.vehicleFullName = vehicleFullName;
        }

        public void setVehicleName(String vehicleName) {
            this.vehicleName = vehicleName;
        }

        public void setManufacturerId(String manufacturerId) {
            this.manufacturerId = manufacturerId;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public void setSeriesId(String seriesId) {
            this.seriesId = seriesId;
        }

        public void setModelCondition(String modelCondition) {
            this.modelCondition = modelCondition;
        }

        public void setSeriesName(String seriesName) {
            this.seriesName = seriesName;
        }

        public void setFacType(String facType) {
            this.facType = facType;
        }

        public void setModelYear(String modelYear) {
            this.modelYear = modelYear;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public void setModels(String models) {
            this.models = models;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }
    }
}
