/*
 * Extends the EPC envelope with a list of brand rows, each pairing a display name with a pinyin
 * search key.
 */
package com.solsaro.autopartswharf.vo;

import java.util.List;

/**
 * 采购车品牌: the brand names offered by querybuybrandname.
 */
public class CarBrandListVO extends BaseVO {

    /**
     * A list here, while BaseContentVO holds Content as one encoded string and BaseVO has no
     * Content at all, so this reply shape and the encoded one cannot be read with the same class.
     */
    private List<ContentBean> Content;

    public List<ContentBean> getContent() {
        return Content;
    }

    public void setContent(List<ContentBean> Content) {
        this.Content = Content;
    }

    public static class ContentBean {

        private String brand_name;
        /**
         * Upper-case pinyin initials of brand_name, matched against the upper-cased search text.
         */
        private String brand_name_py;

        public String getBrand_name() {
            return brand_name;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public String getBrand_name_py() {
            return brand_name_py;
        }

        public void setBrand_name_py(String brand_name_py) {
            this.brand_name_py = brand_name_py;
        }
    }
}
