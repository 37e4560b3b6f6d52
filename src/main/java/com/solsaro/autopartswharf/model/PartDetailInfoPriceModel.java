/*
 * Holds one brand's reference-price row exactly as the decoded content supplies it, with every
 * field a String.
 */
package com.solsaro.autopartswharf.model;

/**
 * 参考价格: one brand's price row for a part, parsed by Gson from the decoded Content.
 */
public class PartDetailInfoPriceModel {

    /**
     * Gson matches JSON keys to these field names, so renaming a field without an annotation
     * silently leaves it null.
     */
    private String facbrand;
    private String brand_partnumber;
    /**
     * Both prices are kept as raw text. A caller that needs a number must parse it and cope with
     * null or non-numeric values.
     */
    private String purchase_price2;
    private String sale_price2;
    private String part_memo;

    public String getFacbrand() {
        return facbrand;
    }

    public void setFacbrand(String facbrand) {
        this.facbrand = facbrand;
    }

    public String getBrand_partnumber() {
        return brand_partnumber;
    }

    public void setBrand_partnumber(String brand_partnumber) {
        this.brand_partnumber = brand_partnumber;
    }

    public String getPurchase_price2() {
        return purchase_price2;
    }

    public void setPurchase_price2(String purchase_price2) {
        this.purchase_price2 = purchase_price2;
    }

    public String getSale_price2() {
        return sale_price2;
    }

    public void setSale_price2(String sale_price2) {
        this.sale_price2 = sale_price2;
    }

    public String getPart_memo() {
        return part_memo;
    }

    public void setPart_memo(String part_memo) {
        this.part_memo = part_memo;
    }
}
