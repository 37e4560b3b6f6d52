/*
 * Holds one model-year row with begin and end years and the series alias and number; it does not
 * extend BaseVO, so it has no Status or Message.
 */
package com.solsaro.autopartswharf.vo;

/**
 * 年款: one year range of a multi-series model, parsed from the decoded content.
 */
public class CarLogVO {

    /**
     * Years are strings, so any comparison needs parsing first; text order only matches numeric
     * order for equal-length years, e.g. "2009" before "2012".
     */
    private String model_beginyear;
    private String model_endyear;
    private String series_aliase;
    private String series_number;

    public String getModel_beginyear() {
        return model_beginyear;
    }

    public void setModel_beginyear(String model_beginyear) {
        this.model_beginyear = model_beginyear;
    }

    public String getModel_endyear() {
        return model_endyear;
    }

    public void setModel_endyear(String model_endyear) {
        this.model_endyear = model_endyear;
    }

    public String getSeries_aliase() {
        return series_aliase;
    }

    public void setSeries_aliase(String series_aliase) {
        this.series_aliase = series_aliase;
    }

    public String getSeries_number() {
        return series_number;
    }

    public void setSeries_number(String series_number) {
        this.series_number = series_number;
    }
}
