/*
 * Carries a list of history entries beneath the fields inherited from BaseVO, each holding car
 * text, a query time and a VIN code as Strings.
 */
package com.solsaro.autopartswharf.vo;

import java.util.List;

/**
 * VIN查询历史记录
 */
public class VinHistoryVO extends BaseVO {

    private List<ContentBean> Content;

    public List<ContentBean> getContent() {
        return Content;
    }

    public void setContent(List<ContentBean> Content) {
        this.Content = Content;
    }

    public static class ContentBean {
        /**
         * CarInfo : 比亚迪 元 纯电动 2016 颐和
         * QueryTime : 2017-12-04 14:45:01
         * VinCode : 1RDDS442D11174085
         */

        private String CarInfo;
        /**
         * Kept as text in the sample's fixed year-first layout, which is not parsed here. Because
         * that layout is fixed-width and year-first, plain string order matches time order, but
         * any other time arithmetic needs parsing by the caller.
         */
        private String QueryTime;
        private String VinCode;

        public String getCarInfo() {
            return CarInfo;
        }

        public String getQueryTime() {
            return QueryTime;
        }

        public String getVinCode() {
            return VinCode;
        }

        public void setCarInfo(String CarInfo) {
            this.CarInfo = CarInfo;
        }

        public void setQueryTime(String QueryTime) {
            this.QueryTime = QueryTime;
        }

        public void setVinCode(String VinCode) {
            this.VinCode = VinCode;
        }
    }
}
