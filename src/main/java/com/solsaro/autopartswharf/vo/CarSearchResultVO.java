package com.solsaro.autopartswharf.vo;

/**
 * 车型: one model row of the car selection result, parsed from the decoded content.
 */
public class CarSearchResultVO {

    private String model_des;
    /**
     * May hold several series numbers joined by ",".
     */
    private String series_NO;
    private String model_id;

    public String getModel_des() {
        return model_des;
    }

    public void setModel_des(String model_des) {
        this.model_des = model_des;
    }

    public String getSeries_NO() {
        return series_NO;
    }

    public void setSeries_NO(String series_NO) {
        this.series_NO = series_NO;
    }

    public String getModel_id() {
        return model_id;
    }

    public void setModel_id(String model_id) {
        this.model_id = model_id;
    }
}
