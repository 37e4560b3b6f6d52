package com.solsaro.autopartswharf.model;

/**
 * One row of a custom filter list (brand, series, year, model...), parsed by Gson from the
 * decoded Content.
 */
public class PartSearchBrandModel {

    private String cusCode;
    private String cusName;
    /**
     * May hold several series numbers joined by ",".
     */
    private String series_Numbers;
    private String page_number;
    private String cusImage;

    public String getCusCode() {
        return cusCode;
    }

    public void setCusCode(String cusCode) {
        this.cusCode = cusCode;
    }

    public String getCusName() {
        return cusName;
    }

    public void setCusName(String cusName) {
        this.cusName = cusName;
    }

    public String getSeries_Numbers() {
        return series_Numbers;
    }

    public void setSeries_Numbers(String series_Numbers) {
        this.series_Numbers = series_Numbers;
    }

    public String getPage_number() {
        return page_number;
    }

    public void setPage_number(String page_number) {
        this.page_number = page_number;
    }

    public String getCusImage() {
        return cusImage;
    }

    public void setCusImage(String cusImage) {
        this.cusImage = cusImage;
    }
}
