/*
 * Holds one row of a part-drawing record with snake_case names: ids and names of brand, system,
 * subsystem, part group and image, plus part numbers and page data. Every field but image_size is
 * a String, so numeric-looking codes keep their exact text, including leading zeros. image_size is
 * an int that stays 0 when never set.
 */
package com.solsaro.autopartswharf.vo;

public class InquiryPartDrawShenzhenImageVO {
    private String detail_id; //明细Id
    private String image_id; //配图Id
    private String image_number;
    /**
     * fac_number and brand_number are separate fields with no link in this class; setting one
     * leaves the other as it was.
     */
    private String fac_number; //品牌号
    /**
     * Primitive int, so a missing value reads as 0 rather than null.
     */
    private int image_size;
    private String fac_name; //品牌名称
    private String image_name;
    private String pots_number;
    /**
     * sub_number and part_number are stored independently; nothing here derives one from the
     * other.
     */
    private String sub_number; //子配件号
    private String part_number; //配件号
    private String part_name;
    /**
     * A single remark slot; the class has no other numbered remark fields.
     */
    private String part_remark_1;
    /**
     * The page number is text, so sorting these beans by it orders "10" before "9".
     */
    private String page_number; //页码
    private String brand_number; //品牌号
    private String fac_type;
    private String main_number;
    private String partgroup_name;
    /**
     * Each level id (partgroup_id, subsys_id, sys_id) sits beside its name field; the class does
     * not check that an id and its name belong together.
     */
    private String partgroup_id; //零件组Id
    /**
     * series_number and main_number are plain text with no format check.
     */
    private String series_number;
    private String subsys_name; //零部件组
    private String subsys_id; //零部件组Id
    private String sys_name; //子系统
    private String sys_id; //子系统Id
    /**
     * The flag is held as a String, so callers must compare it as text rather than as a boolean.
     */
    private String kit_flag;
    /**
     * Kept apart from image_id and image_number; all three are set independently.
     */
    private String image_dispcode; //配图编号

    /**
     * The only camelCase field among snake_case ones. Its getter and setter are getPartItemName
     * and setPartItemName, so bean-style mapping looks for a property named partItemName.
     */
    private String partItemName;

    public String getBrand_number() {
        return brand_number;
    }

    public String getDetail_id() {
        return detail_id;
    }

    public String getFac_name() {
        return fac_name;
    }

    public String getFac_number() {
        return fac_number;
    }

    public String getFac_type() {
        return fac_type;
    }

    public String getImage_dispcode() {
        return image_dispcode;
    }

    public String getImage_id() {
        return image_id;
    }

    public String getImage_name() {
        return image_name;
    }

    public String getImage_number() {
        return image_number;
    }

    public int getImage_size() {
        return image_size;
    }

    public String getKit_flag() {
        return kit_flag;
    }

    public String getMain_number() {
        return main_number;
    }

    public String getPage_number() {
        return page_number;
    }

    /**
     * Returns null until setPartItemName is called.
     */
    public String getPartItemName() {
        return partItemName;
    }

    public String getPart_name() {
        return part_name;
    }

    public String getPart_number() {
        return part_number;
    }

    public String getPart_remark_1() {
        return part_remark_1;
    }

    public String getPartgroup_id() {
        return partgroup_id;
    }

    public String getPartgroup_name() {
        return partgroup_name;
    }

    public String getPots_number() {
        return pots_number;
    }

    public String getSeries_number() {
        return series_number;
    }

    public String getSub_number() {
        return sub_number;
    }

    public String getSubsys_id() {
        return subsys_id;
    }

    public String getSubsys_name() {
        return subsys_name;
    }

    public String getSys_id() {
        return sys_id;
    }

    public String getSys_name() {
        return sys_name;
    }

    public void setBrand_number(String brand_number) {
        this.brand_number = brand_number;
    }

    public void setDetail_id(String detail_id) {
        this.detail_id = detail_id;
    }

    public void setFac_name(String fac_name) {
        this.fac_name = fac_name;
    }

    public void setFac_number(String fac_number) {
        this.fac_number = fac_number;
    }

    public void setFac_type(String fac_type) {
        this.fac_type = fac_type;
    }

    public void setImage_dispcode(String image_dispcode) {
        this.image_dispcode = image_dispcode;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    public void setImage_name(String image_name) {
        this.image_name = image_name;
    }

    public void setImage_number(String image_number) {
        this.image_number = image_number;
    }

    public void setImage_size(int image_size) {
        this.image_size = image_size;
    }

    public void setKit_flag(String kit_flag) {
        this.kit_flag = kit_flag;
    }

    public void setMain_number(String main_number) {
        this.main_number = main_number;
    }

    public void setPage_number(String page_number) {
        this.page_number = page_number;
    }

    public void setPartItemName(String partItemName) {
        this.partItemName = partItemName;
    }

    public void setPart_name(String part_name) {
        this.part_name = part_name;
    }

    public void setPart_number(String part_number) {
        this.part_number = part_number;
    }

    public void setPart_remark_1(String part_remark_1) {
        this.part_remark_1 = part_remark_1;
    }

    public void setPartgroup_id(String partgroup_id) {
        this.partgroup_id = partgroup_id;
    }

    public void setPartgroup_name(String partgroup_name) {
        this.partgroup_name = partgroup_name;
    }

    public void setPots_number(String pots_number) {
        this.pots_number = pots_number;
    }

    public void setSeries_number(String series_number) {
        this.series_number = series_number;
    }

    public void setSub_number(String sub_number) {
        this.sub_number = sub_number;
    }

    public void setSubsys_id(String subsys_id) {
        this.subsys_id = subsys_id;
    }

    public void setSubsys_name(String subsys_name) {
        this.subsys_name = subsys_name;
    }

    public void setSys_id(String sys_id) {
        this.sys_id = sys_id;
    }

    public void setSys_name(String sys_name) {
        this.sys_name = sys_name;
    }
}
