/*
 * Holds one scanned part record: ids and names for the part, brand, quality, warehouse, position
 * and merchant, plus stock counts, a sale price and image data. There is no base class, and each
 * accessor reads or writes one field with no checks. Ids are longs and counts ints, so unset
 * values read 0, while text fields read null. BusiManJson and SalePrice stay as raw text, so
 * callers must parse them before use.
 */
package com.solsaro.autopartswharf.vo;

public class ScanSingleVO {

    /**
     * Whole coins as an int; a count of 0 cannot be told apart from an unset value.
     */
    private int CoinNum;//需要扣币数量
    private String PrintBrandName;
    private String PartNumber;//配件编号
    /**
     * HasImage and MainImageUrl are set independently and nothing here keeps them consistent, so
     * check both before loading an image.
     */
    private boolean HasImage;//是否有配件图片
    private String Spec;//规格
    private long WarehouseId;//商家仓库ID
    /**
     * PrintBrandId and PrintBrandName form a pair separate from BrandId and BrandName and are set
     * on their own.
     */
    private long PrintBrandId;
    private long BrandPartId;
    private long PartId;//配件ID
    private String PartAliasePy;
    private String PartAliase;//配件别称
    private long PartQualityId;//配件品质ID
    private long MerchantId;//商家ID
    /**
     * InventoryAmount and StockAmount are distinct counts with different sources, so one must not
     * stand in for the other.
     */
    private int InventoryAmount;//采购订单中数量
    private String PartAliaseEx;
    private String Unit;//配件单位
    private String ZKClassName;//中康分类名称
    /**
     * Merchant details arrive as a JSON string, not an object, so reading any value inside needs a
     * second parse.
     */
    private String BusiManJson;//商家信息 JSON
    private String BrandName;//品牌名称
    private String PartQualityName;//品质名称
    private String PartStandard;
    /**
     * Price kept as text, unlike the numeric ids, so it must be parsed before arithmetic, e.g.
     * Double.parseDouble("12.50") gives 12.5, and a null or non-numeric value throws there.
     */
    private String SalePrice;//销售价格
    private long BrandId;//品牌ID
    private String QualityPolicyName;//品质政策名称
    private long PositionId;//商家仓库仓位ID
    private String MainImageUrl;//配件图片URL
    private String OENumber;//原厂编号
    private int StockAmount;//商家在出售中的库存数量
    private String PositionName;//仓位名称
    private long QualityPolicyId;//品质政策ID
    private String ZKClass;//中康分类
    private String WarehouseName;//商家仓库名称
    /**
     * A long like MerchantId; an unset value reads 0.
     */
    private long ParentMerchantId;//父级商家ID

    public int getCoinNum() {
        return CoinNum;
    }

    public String getPrintBrandName() {
        return PrintBrandName;
    }

    public String getPartNumber() {
        return PartNumber;
    }

    public boolean isHasImage() {
        return HasImage;
    }

    public String getSpec() {
        return Spec;
    }

    public long getWarehouseId() {
        return WarehouseId;
    }

    public long getPrintBrandId() {
        return PrintBrandId;
    }

    public long getBrandPartId() {
        return BrandPartId;
    }

    public long getPartId() {
        return PartId;
    }

    public String getPartAliasePy() {
        return PartAliasePy;
    }

    public String getPartAliase() {
        return PartAliase;
    }

    public long getPartQualityId() {
        return PartQualityId;
    }

    public long getMerchantId() {
        return MerchantId;
    }

    public int getInventoryAmount() {
        return InventoryAmount;
    }

    public String getPartAliaseEx() {
        return PartAliaseEx;
    }

    public String getUnit() {
        return Unit;
    }

    public String getZKClassName() {
        return ZKClassName;
    }

    public String getBusiManJson() {
        return BusiManJson;
    }

    public String getBrandName() {
        return BrandName;
    }

    public String getPartQualityName() {
        return PartQualityName;
    }

    public String getPartStandard() {
        return PartStandard;
    }

    public String getSalePrice() {
        return SalePrice;
    }

    public long getBrandId() {
        return BrandId;
    }

    public String getQualityPolicyName() {
        return QualityPolicyName;
    }

    public long getPositionId() {
        return PositionId;
    }

    public String getMainImageUrl() {
        return MainImageUrl;
    }

    public String getOENumber() {
        return OENumber;
    }

    public int getStockAmount() {
        return StockAmount;
    }

    public String getPositionName() {
        return PositionName;
    }

    public long getQualityPolicyId() {
        return QualityPolicyId;
    }

    public String getZKClass() {
        return ZKClass;
    }

    public String getWarehouseName() {
        return WarehouseName;
    }

    public long getParentMerchantId() {
        return ParentMerchantId;
    }

    /**
     * Setters whose lowercase parameter differs from the capitalized field assign without this.;
     * OENumber and the ZK setters reuse the field name as parameter and so need this. to avoid
     * assigning the parameter to itself.
     */
    public void setCoinNum(int coinNum) {
        CoinNum = coinNum;
    }

    public void setBrandId(long brandId) {
        BrandId = brandId;
    }

    public void setBrandName(String brandName) {
        BrandName = brandName;
    }

    public void setBrandPartId(long brandPartId) {
        BrandPartId = brandPartId;
    }

    public void setBusiManJson(String busiManJson) {
        BusiManJson = busiManJson;
    }

    public void setHasImage(boolean hasImage) {
        HasImage = hasImage;
    }

    public void setInventoryAmount(int inventoryAmount) {
        InventoryAmount = inventoryAmount;
    }

    public void setMainImageUrl(String mainImageUrl) {
        MainImageUrl = mainImageUrl;
    }

    public void setMerchantId(long merchantId) {
        MerchantId = merchantId;
    }

    public void setOENumber(String OENumber) {
        this.OENumber = OENumber;
    }

    public void setParentMerchantId(long parentMerchantId) {
        ParentMerchantId = parentMerchantId;
    }

    public void setPartAliase(String partAliase) {
        PartAliase = partAliase;
    }

    public void setPartAliaseEx(String partAliaseEx) {
        PartAliaseEx = partAliaseEx;
    }

    public void setPartAliasePy(String partAliasePy) {
        PartAliasePy = partAliasePy;
    }

    public void setPartId(long partId) {
        PartId = partId;
    }

    public void setPartNumber(String partNumber) {
        PartNumber = partNumber;
    }

    public void setPartQualityId(long partQualityId) {
        PartQualityId = partQualityId;
    }

    public void setPartQualityName(String partQualityName) {
        PartQualityName = partQualityName;
    }

    public void setPartStandard(String partStandard) {
        PartStandard = partStandard;
    }

    public void setPositionId(long positionId) {
        PositionId = positionId;
    }

    public void setPositionName(String positionName) {
        PositionName = positionName;
    }

    public void setPrintBrandId(long printBrandId) {
        PrintBrandId = printBrandId;
    }

    public void setPrintBrandName(String printBrandName) {
        PrintBrandName = printBrandName;
    }

    public void setQualityPolicyId(long qualityPolicyId) {
        QualityPolicyId = qualityPolicyId;
    }

    public void setQualityPolicyName(String qualityPolicyName) {
        QualityPolicyName = qualityPolicyName;
    }

    public void setSalePrice(String salePrice) {
        SalePrice = salePrice;
    }

    public void setSpec(String spec) {
        Spec = spec;
    }

    public void setStockAmount(int stockAmount) {
        StockAmount = stockAmount;
    }

    public void setUnit(String unit) {
        Unit = unit;
    }

    public void setWarehouseId(long warehouseId) {
        WarehouseId = warehouseId;
    }

    public void setWarehouseName(String warehouseName) {
        WarehouseName = warehouseName;
    }

    public void setZKClass(String ZKClass) {
        this.ZKClass = ZKClass;
    }

    public void setZKClassName(String ZKClassName) {
        this.ZKClassName = ZKClassName;
    }
}
