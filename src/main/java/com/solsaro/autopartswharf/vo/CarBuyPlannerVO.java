/*
 * Extends the EPC envelope with a list of planner rows, each an id and a name.
 */
package com.solsaro.autopartswharf.vo;

import java.util.List;

/**
 * 采购员: the planners offered by querybuyplanner, used to filter the buy cart.
 */
public class CarBuyPlannerVO extends BaseVO {

    private List<ContentBean> Content;

    public List<ContentBean> getContent() {
        return Content;
    }

    public void setContent(List<ContentBean> Content) {
        this.Content = Content;
    }

    /**
     * One planner row; its fields have no defaults beyond Java's own, so an absent name is null
     * and an absent id is 0.
     */
    public static class ContentBean {

        /**
         * A long, so ids beyond the int limit of 2147483647 still fit.
         */
        private long PlannerId;
        private String PlannerName;

        public long getPlannerId() {
            return PlannerId;
        }

        public void setPlannerId(long PlannerId) {
            this.PlannerId = PlannerId;
        }

        public String getPlannerName() {
            return PlannerName;
        }

        public void setPlannerName(String PlannerName) {
            this.PlannerName = PlannerName;
        }
    }
}
