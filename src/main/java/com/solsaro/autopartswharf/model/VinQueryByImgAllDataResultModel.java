package com.solsaro.autopartswharf.model;

/**
 * A part group the H5 page hands back (decrypted JSON list): its id and name.
 */
public class VinQueryByImgAllDataResultModel {

    private String partGroupId;
    private String partGroupName;

    public String getPartGroupId() {
        return partGroupId;
    }

    public void setPartGroupId(String partGroupId) {
        this.partGroupId = partGroupId;
    }

    public String getPartGroupName() {
        return partGroupName;
    }

    public void setPartGroupName(String partGroupName) {
        this.partGroupName = partGroupName;
    }
}
