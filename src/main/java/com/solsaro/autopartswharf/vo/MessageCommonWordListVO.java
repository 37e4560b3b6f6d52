/*
 * Three-level holder under BaseWharfVO: the outer object holds a DataBean, which holds a list of
 * ListBean entries, each with nine values including an empty ExtendBean. Every accessor reads or
 * writes one field directly. Callers walk from data to list to each entry and must check for null
 * at each step, since no level is created by default.
 */
package com.solsaro.autopartswharf.vo;

import java.util.List;

public class MessageCommonWordListVO extends BaseWharfVO{

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * clickNum is an int, so caller code that increments it past 2147483647 wraps to a
             * negative number. id and userId use long instead.
             */
            private int clickNum;
            private String commonWords;
            /**
             * createDate and modifyDate are primitive longs that default to 0, so an entry without
             * them reads as 0 rather than null. Nothing here converts them to dates.
             */
            private long createDate;
            private String epcSn;
            private ExtendBean extend;
            private long id;
            private long modifyDate;
            private String type;
            private long userId;

            public int getClickNum() {
                return clickNum;
            }

            public String getCommonWords() {
                return commonWords;
            }

            public long getCreateDate() {
                return createDate;
            }

            public String getEpcSn() {
                return epcSn;
            }

            public ExtendBean getExtend() {
                return extend;
            }

            public long getId() {
                return id;
            }

            public long getModifyDate() {
                return modifyDate;
            }

            public String getType() {
                return type;
            }

            public long getUserId() {
                return userId;
            }

            public void setClickNum(int clickNum) {
                this.clickNum = clickNum;
            }

            public void setCommonWords(String commonWords) {
                this.commonWords = commonWords;
            }

            public void setCreateDate(long createDate) {
                this.createDate = createDate;
            }

            public void setEpcSn(String epcSn) {
                this.epcSn = epcSn;
            }

            public void setExtend(ExtendBean extend) {
                this.extend = extend;
            }

            public void setId(long id) {
                this.id = id;
            }

            public void setModifyDate(long modifyDate) {
                this.modifyDate = modifyDate;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUserId(long userId) {
                this.userId = userId;
            }

            /**
             * ExtendBean declares no fields, so a mapper that fills fields by name keeps nothing
             * of the extend value beyond creating the object. None of its contents can be read
             * back.
             */
            public static class ExtendBean {
            }
        }
    }
}
