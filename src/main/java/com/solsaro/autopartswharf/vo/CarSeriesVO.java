package com.solsaro.autopartswharf.vo;

import app.common.PinyinUtil;

/**
 * 车系: one series row of the series list, built from a PartSearchBrandModel. The first letter
 * for the side bar is derived from the name, as in CarTypeVO.ContentBean.
 */
public class CarSeriesVO {

    private String cusCode;
    private String cusName;
    private String series_Numbers;
    private String page_number;
    private String cusImage;
    private String firstLetter;

    public CarSeriesVO(String cusCode, String cusName, String series_Numbers, String page_number, String cusImage) {
        this.cusCode = cusCode;
        this.cusName = cusName;
        this.series_Numbers = series_Numbers;
        this.page_number = page_number;
        this.cusImage = cusImage;
        // Example: "奥迪" gives "A"; an empty name or one not starting with A-Z gives "#".
        String pinyin = cusName == null ? "" : PinyinUtil.toPinyin(cusName);
        firstLetter = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase();
        if (!firstLetter.matches("[A-Z]")) {
            firstLetter = "#";
        }
    }

    public String getCusCode() {
        return cusCode;
    }

    public String getCusName() {
        return cusName;
    }

    public String getSeries_Numbers() {
        return series_Numbers;
    }

    public String getPage_number() {
        return page_number;
    }

    public String getCusImage() {
        return cusImage;
    }

    public String getFirstLetter() {
        return firstLetter;
    }
}
