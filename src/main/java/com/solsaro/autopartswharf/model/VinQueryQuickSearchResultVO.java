package com.solsaro.autopartswharf.model;

/**
 * 快速查询: one part-group hit, parsed by Gson from the decoded Content.
 */
public class VinQueryQuickSearchResultVO {

    private String partgroup_name;
    private String partgroup_id;

    public String getPartgroup_name() {
        return partgroup_name;
    }

    public void setPartgroup_name(String partgroup_name) {
        this.partgroup_name = partgroup_name;
    }

    public String getPartgroup_id() {
        return partgroup_id;
    }

    public void setPartgroup_id(String partgroup_id) {
        this.partgroup_id = partgroup_id;
    }
}
