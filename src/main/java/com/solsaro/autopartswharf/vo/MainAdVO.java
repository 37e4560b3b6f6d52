/*
 * Holds a list of ContentBean entries on top of BaseVO, and each entry carries seven strings and
 * one int. The outer getter and setter pass the List reference itself, so changes made through the
 * returned list are visible to every holder of this object. No ordering or deduplication is
 * applied.
 */
package com.solsaro.autopartswharf.vo;

import java.util.List;

public class MainAdVO extends BaseVO {

    /**
     * Content stays null until set, so callers iterating it must handle null as well as an empty
     * list.
     */
    private List<ContentBean> Content;

    public List<ContentBean> getContent() {
        return Content;
    }

    public void setContent(List<ContentBean> Content) {
        this.Content = Content;
    }

    /**
     * ContentBean is a static nested class, so entries can be created without an outer MainAdVO
     * instance, as reflection-based mappers need when they build list elements.
     */
    public static class ContentBean {

        private String AdvAction;
        private String AdvContent;
        private String AdvContentNew;
        /**
         * AdvDuration is a primitive int, so an entry whose duration was never set reads as 0.
         */
        private int AdvDuration;
        private String AdvPosition;
        private String AdvRemark;
        private String AdvTarget;
        private String AdvType;

        public String getAdvAction() {
            return AdvAction;
        }

        public String getAdvContent() {
            return AdvContent;
        }

        public String getAdvContentNew() {
            return AdvContentNew;
        }

        public int getAdvDuration() {
            return AdvDuration;
        }

        public String getAdvPosition() {
            return AdvPosition;
        }

        public String getAdvRemark() {
            return AdvRemark;
        }

        public String getAdvTarget() {
            return AdvTarget;
        }

        public String getAdvType() {
            return AdvType;
        }

        public void setAdvAction(String AdvAction) {
            this.AdvAction = AdvAction;
        }

        public void setAdvContent(String AdvContent) {
            this.AdvContent = AdvContent;
        }

        public void setAdvContentNew(String AdvContentNew) {
            this.AdvContentNew = AdvContentNew;
        }

        public void setAdvDuration(int AdvDuration) {
            this.AdvDuration = AdvDuration;
        }

        public void setAdvPosition(String AdvPosition) {
            this.AdvPosition = AdvPosition;
        }

        public void setAdvRemark(String AdvRemark) {
            this.AdvRemark = AdvRemark;
        }

        public void setAdvTarget(String AdvTarget) {
            this.AdvTarget = AdvTarget;
        }

        public void setAdvType(String AdvType) {
            this.AdvType = AdvType;
        }
    }
}
