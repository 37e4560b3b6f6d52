package com.solsaro.autopartswharf.vo;

/**
 * One choice of the part search filter dialog (factory, brand or vehicle).
 */
public class PartSearchResultBean {

    private String name;
    private String code;
    private boolean isSelect;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
