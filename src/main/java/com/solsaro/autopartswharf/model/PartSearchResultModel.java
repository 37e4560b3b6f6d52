/*
 * Holds one part-search hit as the decoded content supplies it. Every field is a String filled by
 * Gson through its field name, so the snake_case names are the JSON keys and must not be renamed
 * without an annotation. Nothing is derived or checked, and a key missing from the row simply
 * leaves its field null.
 */
package com.solsaro.autopartswharf.model;

/**
 * 配件搜索结果: one part row, parsed by Gson from the decoded Content.
 */
public class PartSearchResultModel {

    /**
     * Identifiers and codes are kept as text, so callers compare them as strings, not numbers.
     */
    private String part_number;
    private String part_name_cn;
    private String brand_name;
    private String series_name;
    private String group_cn;
    private String part_description;
    /**
     * The price stays raw text; a null or non-numeric value has to be handled by whoever parses
     * it.
     */
    private String sale_price;
    private String main_number;
    private String fac_number;
    private String series_number;
    /**
     * The image and group ids below are the values other screens use to open a part image. Each is
     * null when the row omits it.
     */
    private String image_id;
    private String grpid;
    private String brand_number;

    public String getPart_number() {
        return part_number;
    }

    public void setPart_number(String part_number) {
        this.part_number = part_number;
    }

    public String getPart_name_cn() {
        return part_name_cn;
    }

    public void setPart_name_cn(String part_name_cn) {
        this.part_name_cn = part_name_cn;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getSeries_name() {
        return series_name;
    }

    public void setSeries_name(String series_name) {
        this.series_name = series_name;
    }

    public String getGroup_cn() {
        return group_cn;
    }

    public void setGroup_cn(String group_cn) {
        this.group_cn = group_cn;
    }

    public String getPart_description() {
        return part_description;
    }

    public void setPart_description(String part_description) {
        this.part_description = part_description;
    }

    public String getSale_price() {
        return sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public String getMain_number() {
        return main_number;
    }

    public void setMain_number(String main_number) {
        this.main_number = main_number;
    }

    public String getFac_number() {
        return fac_number;
    }

    public void setFac_number(String fac_number) {
        this.fac_number = fac_number;
    }

    public String getSeries_number() {
        return series_number;
    }

    public void setSeries_number(String series_number) {
        this.series_number = series_number;
    }

    public String getImage_id() {
        return image_id;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    public String getGrpid() {
        return grpid;
    }

    public void setGrpid(String grpid) {
        this.grpid = grpid;
    }

    public String getBrand_number() {
        return brand_number;
    }

    public void setBrand_number(String brand_number) {
        this.brand_number = brand_number;
    }
}
