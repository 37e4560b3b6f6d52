package com.solsaro.autopartswharf.vo;

/**
 * 选车流程: the server-defined steps of the car selection, parsed as a list of ContentBean from the
 * decoded BaseContentVO content.
 */
public class CarSelectTypeVO {

    public static class ContentBean {

        /**
         * Step code, e.g. "10003" is the model-year step.
         */
        private String filterCode;
        private String filterName;
        /**
         * "1" shows the image-group icon on the rows of this step, "0" hides it.
         */
        private String canClick;

        public String getFilterCode() {
            return filterCode;
        }

        public void setFilterCode(String filterCode) {
            this.filterCode = filterCode;
        }

        public String getFilterName() {
            return filterName;
        }

        public void setFilterName(String filterName) {
            this.filterName = filterName;
        }

        public String getCanClick() {
            return canClick;
        }

        public void setCanClick(String canClick) {
            this.canClick = canClick;
        }
    }
}
