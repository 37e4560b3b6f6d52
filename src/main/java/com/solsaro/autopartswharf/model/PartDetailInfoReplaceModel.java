/*
 * Holds one replacement-part row exactly as the decoded content supplies it, with every field a
 * String and no conversion.
 */
package com.solsaro.autopartswharf.model;

/**
 * 替换件: one replacement-part row, parsed by Gson from the decoded Content.
 */
public class PartDetailInfoReplaceModel {

    /**
     * Gson fills fields by name, so these snake_case names must match the keys; an absent key
     * leaves its field null.
     */
    private String facbrand;
    private String replace_number;
    /**
     * Prices stay text, so arithmetic needs parsing, with null or non-numeric values handled by
     * the caller.
     */
    private String purchase_price;
    private String sale_price;
    private String part_memo;

    public String getFacbrand() {
        return facbrand;
    }

    public void setFacbrand(String facbrand) {
        this.facbrand = facbrand;
    }

    public String getReplace_number() {
        return replace_number;
    }

    public void setReplace_number(String replace_number) {
        this.replace_number = replace_number;
    }

    public String getPurchase_price() {
        return purchase_price;
    }

    public void setPurchase_price(String purchase_price) {
        this.purchase_price = purchase_price;
    }

    public String getSale_price() {
        return sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public String getPart_memo() {
        return part_memo;
    }

    public void setPart_memo(String part_memo) {
        this.part_memo = part_memo;
    }
}
