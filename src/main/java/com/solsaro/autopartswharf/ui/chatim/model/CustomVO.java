/*
 * Plain mutable holder for a product card: name, product image, product name, price, product link,
 * product id and supplier user id. Each has a getter and setter, and nothing is validated. Every
 * value, price included, is a string, so any numeric handling is left to the caller, and unset
 * fields remain null.
 */
package com.solsaro.autopartswharf.ui.chatim.model;

public class CustomVO {
    private String name;
    private String prIMG;
    private String prName;
    private String price;
    private String producLink;
    private String productid;
    private String supplieruserid;

    public String getName() {
        return this.name;
    }

    public String getPrIMG() {
        return this.prIMG;
    }

    public String getPrName() {
        return this.prName;
    }

    public String getPrice() {
        return this.price;
    }

    public String getProducLink() {
        return this.producLink;
    }

    public String getProductid() {
        return this.productid;
    }

    public String getSupplieruserid() {
        return this.supplieruserid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrIMG(String prIMG) {
        this.prIMG = prIMG;
    }

    public void setPrName(String prName) {
        this.prName = prName;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProducLink(String producLink) {
        this.producLink = producLink;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public void setSupplieruserid(String supplieruserid) {
        this.supplieruserid = supplieruserid;
    }
}
