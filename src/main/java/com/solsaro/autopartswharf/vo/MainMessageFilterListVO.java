/*
 * Top-level holder that does not extend a base class and so declares its own msg, status and
 * success values next to a DataBean. DataBean holds two strings, a typed list of
 * EnquiryGroupListBean and a wildcard list. Every member is a plain getter and setter with no
 * checks.
 */
package com.solsaro.autopartswharf.vo;

import java.util.List;

public class MainMessageFilterListVO {

    private DataBean data;
    private String msg;
    /**
     * status and success are independent primitives that default to 0 and false. Nothing here
     * keeps them consistent, so callers must decide which one to test.
     */
    private int status;
    private boolean success;

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class DataBean {

        private String clientSn;
        private String clientType;
        private List<EnquiryGroupListBean> enquiryGroupList;
        /**
         * A List<?> accepts a list of any element type. Its elements come back as Object, so
         * readers must check and cast each one, and only null can be added through that type.
         */
        private List<?> quoteGroupList;

        public String getClientSn() {
            return clientSn;
        }

        public String getClientType() {
            return clientType;
        }

        public List<EnquiryGroupListBean> getEnquiryGroupList() {
            return enquiryGroupList;
        }

        public List<?> getQuoteGroupList() {
            return quoteGroupList;
        }

        public void setClientSn(String clientSn) {
            this.clientSn = clientSn;
        }

        public void setClientType(String clientType) {
            this.clientType = clientType;
        }

        public void setEnquiryGroupList(List<EnquiryGroupListBean> enquiryGroupList) {
            this.enquiryGroupList = enquiryGroupList;
        }

        public void setQuoteGroupList(List<?> quoteGroupList) {
            this.quoteGroupList = quoteGroupList;
        }

        /**
         * EnquiryGroupListBean is static nested, so element instances can be built without an
         * outer object.
         */
        public static class EnquiryGroupListBean {

            private String groupName;
            /**
             * kfFlag defaults to false when not set. Its getter uses the is prefix, so bean tools
             * see the property as kfFlag.
             */
            private boolean kfFlag;
            private String timId;

            public String getGroupName() {
                return groupName;
            }

            public String getTimId() {
                return timId;
            }

            public boolean isKfFlag() {
                return kfFlag;
            }

            public void setGroupName(String groupName) {
                this.groupName = groupName;
            }

            public void setKfFlag(boolean kfFlag) {
                this.kfFlag = kfFlag;
            }

            public void setTimId(String timId) {
                this.timId = timId;
            }
        }
    }
}
