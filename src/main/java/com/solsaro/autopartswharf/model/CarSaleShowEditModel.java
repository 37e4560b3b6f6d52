/*
 * Holds one cart row as plain get/set pairs, with no validation or derived values, so whatever the
 * add dialog sets is exactly what gets serialized into the request.
 */
package com.solsaro.autopartswharf.model;

/**
 * A buy/sale cart row as edited in the add dialog, sent as the JSON body of
 * addbuycart/addsalecart, so the PascalCase field names are the request keys.
 */
public class CarSaleShowEditModel {

    /**
     * A primitive long, so a row whose id was never set carries 0 rather than null; the model
     * cannot tell "unset" apart from an id of 0.
     */
    private long BuyCartId;
    /**
     * The String fields stay null until their setter is called.
     */
    private String Status;
    private String SupplierName;
    private String PartId;
    private String PartName;
    private String BrandName;
    private String Spec;
    /**
     * No range is enforced here, so zero or negative counts pass through unchanged and the caller
     * decides what is allowed.
     */
    private int Amount;
    /**
     * Both prices are doubles that start at 0.0. As binary floating point, values such as 0.1 are
     * not exact, which shows up if totals are summed from them.
     */
    private double PurchasePrice;
    private String VinCode;
    private double ReferencePrice;

    public long getBuyCartId() {
        return BuyCartId;
    }

    public void setBuyCartId(long BuyCartId) {
        this.BuyCartId = BuyCartId;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getSupplierName() {
        return SupplierName;
    }

    public void setSupplierName(String SupplierName) {
        this.SupplierName = SupplierName;
    }

    public String getPartId() {
        return PartId;
    }

    public void setPartId(String PartId) {
        this.PartId = PartId;
    }

    public String getPartName() {
        return PartName;
    }

    public void setPartName(String PartName) {
        this.PartName = PartName;
    }

    public String getBrandName() {
        return BrandName;
    }

    public void setBrandName(String BrandName) {
        this.BrandName = BrandName;
    }

    public String getSpec() {
        return Spec;
    }

    public void setSpec(String Spec) {
        this.Spec = Spec;
    }

    public int getAmount() {
        return Amount;
    }

    public void setAmount(int Amount) {
        this.Amount = Amount;
    }

    public double getPurchasePrice() {
        return PurchasePrice;
    }

    public void setPurchasePrice(double PurchasePrice) {
        this.PurchasePrice = PurchasePrice;
    }

    public String getVinCode() {
        return VinCode;
    }

    public void setVinCode(String VinCode) {
        this.VinCode = VinCode;
    }

    public double getReferencePrice() {
        return ReferencePrice;
    }

    public void setReferencePrice(double ReferencePrice) {
        this.ReferencePrice = ReferencePrice;
    }
}
