/*
 * Models a VIN lookup result in three parts: an AdditionalBean with Check, Vin and VinYear
 * strings, an InfoBean with status text and counts, and a list of ResultBean entries each holding
 * one VinCode. The outer class only holds references to these parts.
 */
package com.solsaro.autopartswharf.vo;

import java.util.List;

public class LiyangResultVO {

    private AdditionalBean Additional;
    private InfoBean Info;
    /**
     * Null until setResult is called; callers should check before iterating.
     */
    private List<ResultBean> Result;

    public AdditionalBean getAdditional() {
        return Additional;
    }

    public InfoBean getInfo() {
        return Info;
    }

    public List<ResultBean> getResult() {
        return Result;
    }

    public void setAdditional(AdditionalBean additional) {
        Additional = additional;
    }

    public void setInfo(InfoBean info) {
        Info = info;
    }

    public void setResult(List<ResultBean> result) {
        Result = result;
    }

    public static class AdditionalBean {
        private String Check;
        private String Vin;
        private String VinYear;

        public String getCheck() {
            return Check;
        }

        public String getVin() {
            return Vin;
        }

        public String getVinYear() {
            return VinYear;
        }

        /**
         * Parameter names match the field names, so this. is required for the assignment to reach
         * the field.
         */
        public void setCheck(String Check) {
            this.Check = Check;
        }

        public void setVin(String Vin) {
            this.Vin = Vin;
        }

        public void setVinYear(String VinYear) {
            this.VinYear = VinYear;
        }
    }

    public static class InfoBean {
        private String Desc;
        private String Details;
        private String Error;
        private String Power;
        /**
         * Records and Total are ints defaulting to 0; nothing here checks Records against Total or
         * against the size of Result.
         */
        private int Records;
        /**
         * isSuccess() gives the JavaBeans property the name "success"; the value is false until
         * set.
         */
        private boolean Success;
        private int Total;

        public String getDesc() {
            return Desc;
        }

        public String getDetails() {
            return Details;
        }

        public String getError() {
            return Error;
        }

        public String getPower() {
            return Power;
        }

        public int getRecords() {
            return Records;
        }

        public int getTotal() {
            return Total;
        }

        public boolean isSuccess() {
            return Success;
        }

        public void setDesc(String Desc) {
            this.Desc = Desc;
        }

        public void setDetails(String Details) {
            this.Details = Details;
        }

        public void setError(String Error) {
            this.Error = Error;
        }

        public void setPower(String Power) {
            this.Power = Power;
        }

        public void setRecords(int Records) {
            this.Records = Records;
        }

        public void setSuccess(boolean Success) {
            this.Success = Success;
        }

        public void setTotal(int Total) {
            this.Total = Total;
        }
    }

    /**
     * Wraps one VinCode string; Result holds one such bean per code.
     */
    public static class ResultBean {
        private String VinCode;

        public String getVinCode() {
            return VinCode;
        }

        public void setVinCode(String VinCode) {
            this.VinCode = VinCode;
        }
    }
}
