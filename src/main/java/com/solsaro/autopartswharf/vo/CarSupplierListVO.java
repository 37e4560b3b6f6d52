/*
 * Extends the EPC envelope with a list of supplier rows that carry only a name.
 */
package com.solsaro.autopartswharf.vo;

import java.util.List;

/**
 * 采购车供应商: the supplier names offered by querybuypartsupplier.
 */
public class CarSupplierListVO extends BaseVO {

    private List<ContentBean> Content;

    public List<ContentBean> getContent() {
        return Content;
    }

    public void setContent(List<ContentBean> Content) {
        this.Content = Content;
    }

    public static class ContentBean {

        /**
         * Snake-case to match its reply key; CarCustomListVO and CarBrandListVO use the same
         * name-per-row shape under their own keys.
         */
        private String supplier_name;

        public String getSupplier_name() {
            return supplier_name;
        }

        public void setSupplier_name(String supplier_name) {
            this.supplier_name = supplier_name;
        }
    }
}
