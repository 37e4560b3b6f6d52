/*
 * Carries a list of groups beneath the fields inherited from BaseVO, each group being an id and a
 * name.
 */
package com.solsaro.autopartswharf.vo;

import java.util.List;

/**
 * VIN查询 现代 主目录
 */
public class VinMainXiandaiVO extends BaseVO {


    private List<ContentBean> Content;

    public List<ContentBean> getContent() {
        return Content;
    }

    public void setContent(List<ContentBean> Content) {
        this.Content = Content;
    }

    /**
     * GrpId is a String even though the sample shows digits. Compare it as text, for example
     * "31".equals(id), not with ==.
     */
    public static class ContentBean {
        /**
         * GrpId : 31
         * GrpName : Engine
         */

        private String GrpId;
        private String GrpName;

        public String getGrpId() {
            return GrpId;
        }

        public String getGrpName() {
            return GrpName;
        }

        public void setGrpId(String GrpId) {
            this.GrpId = GrpId;
        }

        public void setGrpName(String GrpName) {
            this.GrpName = GrpName;
        }
    }
}
