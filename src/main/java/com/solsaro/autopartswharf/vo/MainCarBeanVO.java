/*
 * Wraps a single DataBean under BaseWharfVO. DataBean pairs a string and two long counters with a
 * list of ActivityListBean entries. The only behaviour beyond plain accessors is the Gson
 * @SerializedName on statusX, which binds the serialized key "status" to a Java field with a
 * different name.
 */
package com.solsaro.autopartswharf.vo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MainCarBeanVO extends BaseWharfVO {

    /**
     * data is null until set, so readers must check it before reaching into the nested bean.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String authStatus;
        /**
         * Both counters are primitive longs that default to 0, and their range covers totals above
         * the int limit of 2147483647.
         */
        private long beanNum;
        private long moreBeanNum;
        private List<ActivityListBean> activityList;

        public List<ActivityListBean> getActivityList() {
            return activityList;
        }

        public String getAuthStatus() {
            return authStatus;
        }

        public long getBeanNum() {
            return beanNum;
        }

        public long getMoreBeanNum() {
            return moreBeanNum;
        }

        public void setActivityList(List<ActivityListBean> activityList) {
            this.activityList = activityList;
        }

        public void setAuthStatus(String authStatus) {
            this.authStatus = authStatus;
        }

        public void setBeanNum(long beanNum) {
            this.beanNum = beanNum;
        }

        public void setMoreBeanNum(long moreBeanNum) {
            this.moreBeanNum = moreBeanNum;
        }

        public static class ActivityListBean {

            private int activityId;
            private String activityInfo;
            private String activityType;
            /**
             * Gson reads and writes this field under the key "status" rather than "statusX".
             * Without the annotation, input that uses "status" would leave the flag at its default
             * false on every parsed entry.
             */
            @SerializedName("status")
            private boolean statusX;

            public int getActivityId() {
                return activityId;
            }

            public String getActivityInfo() {
                return activityInfo;
            }

            public String getActivityType() {
                return activityType;
            }

            /**
             * The boolean getter uses the is-prefix form, so bean tools see the property as
             * statusX, not status.
             */
            public boolean isStatusX() {
                return statusX;
            }

            public void setActivityId(int activityId) {
                this.activityId = activityId;
            }

            public void setActivityInfo(String activityInfo) {
                this.activityInfo = activityInfo;
            }

            public void setActivityType(String activityType) {
                this.activityType = activityType;
            }

            public void setStatusX(boolean statusX) {
                this.statusX = statusX;
            }
        }
    }
}
