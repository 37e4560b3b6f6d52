/*
 * Flat holder of fourteen values: thirteen strings and one Object, each with a direct getter and
 * setter. Field names mix capitalised, all-capital and snake_case forms, and the accessor names
 * follow each form (getNikeName, getQQ, getCan_cashout). Any mapper or caller that works by name
 * must use these spellings exactly.
 */
package com.solsaro.autopartswharf.vo;

public class MainRebateVO {

    private String NikeName;
    private String QQ;
    /**
     * can_cashout is a String, not a boolean, so callers must compare its text rather than test it
     * directly. null means it was never set.
     */
    private String can_cashout;
    private String company_code;
    private String mobile;
    /**
     * partner_name is typed Object while partner_id is a String, so the name may arrive as any
     * type and must be checked before it is used as text.
     */
    private Object partner_name;
    private String project_code;
    private String share_code;
    /**
     * surplus_bonus, surplus_times and used_time are all Strings. Any arithmetic or ordering on
     * them needs parsing by the caller, and parsing fails on null or non-numeric text.
     */
    private String surplus_bonus;
    private String surplus_times;
    private String used_time;
    private String wx_qrcode;
    private String partner_id;
    private String area_code;

    /**
     * The accessors are ordered alphabetically by field, not in declaration order; the order has
     * no effect on behaviour.
     */
    public String getArea_code() {
        return area_code;
    }

    public String getCan_cashout() {
        return can_cashout;
    }

    public String getCompany_code() {
        return company_code;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNikeName() {
        return NikeName;
    }

    public String getPartner_id() {
        return partner_id;
    }

    public Object getPartner_name() {
        return partner_name;
    }

    public String getProject_code() {
        return project_code;
    }

    public String getQQ() {
        return QQ;
    }

    public String getShare_code() {
        return share_code;
    }

    public String getSurplus_bonus() {
        return surplus_bonus;
    }

    public String getSurplus_times() {
        return surplus_times;
    }

    public String getUsed_time() {
        return used_time;
    }

    public String getWx_qrcode() {
        return wx_qrcode;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public void setCan_cashout(String can_cashout) {
        this.can_cashout = can_cashout;
    }

    public void setCompany_code(String company_code) {
        this.company_code = company_code;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNikeName(String NikeName) {
        this.NikeName = NikeName;
    }

    public void setPartner_id(String partner_id) {
        this.partner_id = partner_id;
    }

    public void setPartner_name(Object partner_name) {
        this.partner_name = partner_name;
    }

    public void setProject_code(String project_code) {
        this.project_code = project_code;
    }

    public void setQQ(String QQ) {
        this.QQ = QQ;
    }

    public void setShare_code(String share_code) {
        this.share_code = share_code;
    }

    public void setSurplus_bonus(String surplus_bonus) {
        this.surplus_bonus = surplus_bonus;
    }

    public void setSurplus_times(String surplus_times) {
        this.surplus_times = surplus_times;
    }

    public void setUsed_time(String used_time) {
        this.used_time = used_time;
    }

    public void setWx_qrcode(String wx_qrcode) {
        this.wx_qrcode = wx_qrcode;
    }
}
