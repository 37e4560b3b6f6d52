/*
 * Extends the EPC envelope with a list of customer rows that carry only a name.
 */
package com.solsaro.autopartswharf.vo;

import java.util.List;

/**
 * 销售车客户: the customer names offered by querysalepartsupplier.
 */
public class CarCustomListVO extends BaseVO {

    private List<ContentBean> Content;

    public List<ContentBean> getContent() {
        return Content;
    }

    public void setContent(List<ContentBean> Content) {
        this.Content = Content;
    }

    public static class ContentBean {

        /**
         * Snake-case like the key it is read from, unlike the PascalCase Content above it, so each
         * field name follows its own reply key.
         */
        private String client_name;

        public String getClient_name() {
            return client_name;
        }

        public void setClient_name(String client_name) {
            this.client_name = client_name;
        }
    }
}
