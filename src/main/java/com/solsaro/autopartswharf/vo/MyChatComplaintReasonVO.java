/*
 * Holds a response whose data is a list of DataBean entries, each with a single name string, next
 * to BaseWharfVO's fields. The list reference is stored and returned as given, null included.
 */
package com.solsaro.autopartswharf.vo;

import java.util.List;

/**
 * findShopComplaintReasonList: the reasons offered when complaining about a chat group.
 */
public class MyChatComplaintReasonVO extends BaseWharfVO {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
