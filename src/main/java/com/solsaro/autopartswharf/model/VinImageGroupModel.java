/*
 * Holds one part image of a group, filled by Gson from snake_case keys, plus client-side selection
 * state. CarTypeQueryByGroupActivity finds the tapped image by comparing image_id, then forwards
 * main_number and flag to the parts-diagram screen.
 */
package com.solsaro.autopartswharf.model;

/**
 * 图组: one part image of a main/sub group, parsed by Gson from the decoded Content.
 */
public class VinImageGroupModel {

    /**
     * Compared with TextUtils.equals against the selected id, so two null ids also count as a
     * match.
     */
    private String image_id;
    private String image_number;
    private String image_name; //图片文件名
    private String image_dispcode; //配图编号
    private String image_description;
    /**
     * Sent on as the "mainNum" extra when the image is opened.
     */
    private String main_number;
    private String sub_number;
    private String part_number;
    /**
     * Greater than 0 when the image matches the vehicle.
     */
    private int flag;
    /**
     * Not set from the server in the shown code; it starts false and tracks the selection on the
     * client.
     */
    private boolean isCheck;

    public String getImage_id() {
        return image_id;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    public String getImage_number() {
        return image_number;
    }

    public void setImage_number(String image_number) {
        this.image_number = image_number;
    }

    public String getImage_name() {
        return image_name;
    }

    public void setImage_name(String image_name) {
        this.image_name = image_name;
    }

    public String getImage_dispcode() {
        return image_dispcode;
    }

    public void setImage_dispcode(String image_dispcode) {
        this.image_dispcode = image_dispcode;
    }

    public String getImage_description() {
        return image_description;
    }

    public void setImage_description(String image_description) {
        this.image_description = image_description;
    }

    public String getMain_number() {
        return main_number;
    }

    public void setMain_number(String main_number) {
        this.main_number = main_number;
    }

    public String getSub_number() {
        return sub_number;
    }

    public void setSub_number(String sub_number) {
        this.sub_number = sub_number;
    }

    public String getPart_number() {
        return part_number;
    }

    public void setPart_number(String part_number) {
        this.part_number = part_number;
    }

    /**
     * Forwarded unchanged as the "imageFlag" extra. An absent key reads as 0, which is not greater
     * than 0 and so does not count as matching.
     */
    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
