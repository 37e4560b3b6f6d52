package com.solsaro.autopartswharf.event;

import com.solsaro.autopartswharf.model.VinImageGroupModel;

import java.util.List;

/**
 * 选中了一张配件图: the image groups of the list and the id of the tapped one.
 */
public class VinSelectPartImgEvent {

    public List<VinImageGroupModel> imageGroups;
    public String selectedImageId;

    public VinSelectPartImgEvent(List<VinImageGroupModel> imageGroups, String selectedImageId) {
        this.imageGroups = imageGroups;
        this.selectedImageId = selectedImageId;
    }
}
