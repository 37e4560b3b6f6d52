/*
 * Describes one part-group entry together with view flags, and can nest further entries of its own
 * type in aroundPartList, forming a tree. Data fields such as PartGroupId, oem and neighbor_id sit
 * beside three booleans that record selection, showing and touch states. All of it is plain field
 * access with no derived values.
 */
package com.solsaro.autopartswharf.vo;

import java.util.List;

public class InquiryPartDrawShenzhenAllVO {
    private String PartGroupType;
    private String PartGroupId;
    private String PartGroupName; //零件组名称
    private String oem;
    private String imageShowName;
    private String neighbor_id;
    private String neighbor_name;

    /**
     * With the getter isSelect() and the setter setSelect(), JavaBeans introspection names this
     * property "select", not "isSelect"; the same holds for showAround and touch.
     */
    private boolean isSelect;
    /**
     * Entries of the same type, each of which may hold its own list, so walks over it must
     * tolerate null lists at any level.
     */
    private List<InquiryPartDrawShenzhenAllVO> aroundPartList;

    /**
     * Primitive flags default to false, so a new entry starts unselected, not shown and not
     * touched.
     */
    private boolean isShowAround;
    private boolean isTouch;

    /**
     * Set independently of PartGroupId; no code here keeps the two in step.
     */
    private String GridId;


    public List<InquiryPartDrawShenzhenAllVO> getAroundPartList() {
        return aroundPartList;
    }

    public String getGridId() {
        return GridId;
    }

    public String getImageShowName() {
        return imageShowName;
    }

    public String getNeighbor_id() {
        return neighbor_id;
    }

    public String getNeighbor_name() {
        return neighbor_name;
    }

    public String getOem() {
        return oem;
    }

    public String getPartGroupId() {
        return PartGroupId;
    }

    public String getPartGroupName() {
        return PartGroupName;
    }

    public String getPartGroupType() {
        return PartGroupType;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public boolean isShowAround() {
        return isShowAround;
    }

    public boolean isTouch() {
        return isTouch;
    }

    public void setAroundPartList(List<InquiryPartDrawShenzhenAllVO> aroundPartList) {
        this.aroundPartList = aroundPartList;
    }

    public void setGridId(String gridId) {
        GridId = gridId;
    }

    public void setImageShowName(String imageShowName) {
        this.imageShowName = imageShowName;
    }

    public void setNeighbor_id(String neighbor_id) {
        this.neighbor_id = neighbor_id;
    }

    public void setNeighbor_name(String neighbor_name) {
        this.neighbor_name = neighbor_name;
    }

    public void setOem(String oem) {
        this.oem = oem;
    }

    public void setPartGroupId(String partGroupId) {
        PartGroupId = partGroupId;
    }

    public void setPartGroupName(String partGroupName) {
        PartGroupName = partGroupName;
    }

    public void setPartGroupType(String partGroupType) {
        PartGroupType = partGroupType;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setShowAround(boolean showAround) {
        isShowAround = showAround;
    }

    public void setTouch(boolean touch) {
        isTouch = touch;
    }
}
