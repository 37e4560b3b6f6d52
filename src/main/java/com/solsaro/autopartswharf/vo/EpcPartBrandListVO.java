/*
 * Carries one manufacturer entry as a plain bean: an integer Flag beside the manufacturer id and
 * name, with a getter and setter per field and no other logic.
 */
package com.solsaro.autopartswharf.vo;

public class EpcPartBrandListVO {
    private int Flag;
    private String ManuId; //厂家Id
    private String ManuName; //厂家名称

    public int getFlag() {
        return Flag;
    }

    public String getManuId() {
        return ManuId;
    }

    public String getManuName() {
        return ManuName;
    }

    public void setFlag(int flag) {
        Flag = flag;
    }

    public void setManuId(String manuId) {
        ManuId = manuId;
    }

    public void setManuName(String manuName) {
        ManuName = manuName;
    }
}
