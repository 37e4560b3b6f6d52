/*
 * Holds one row of a part image's parts list, together with where the part sits on the image. Gson
 * fills the snake_case fields by name. The row's own rectangle is kept in the four pots_ floats,
 * and potsList collects more rectangles when rows are merged into this part. Because the model
 * travels through Intents and arguments, it and its nested rectangle type must both stay
 * Serializable.
 */
package com.solsaro.autopartswharf.model;

import java.io.Serializable;
import java.util.List;

/**
 * 配件行: one row of a part image's part list, parsed by Gson from the decoded Content. The
 * snake_case fields are the wire keys; the model is also sent back as partList.
 * Serializable because it is passed through Intents and fragment arguments.
 */
public class VinPartModel implements Serializable {

    /**
     * Ids, numbers, quantity and price are all text; a missing key leaves the field null.
     */
    private String detailid;
    private String pots_number; //图上位置号
    private String part_number;
    private String part_name_cn;
    private String part_name;
    private String partgroup_name;
    private String partgroup_id;
    /**
     * Kept as a string, so totals need parsing and must cope with null or non-numeric text.
     */
    private String part_qty; //用量
    private String sale_price; //4S售价
    /**
     * "1" marks a main part: shown bold and without the detail arrow.
     */
    private String part_flag;
    private String part_photo;
    /**
     * 0 greyed out, 1 green check, 2 yellow check, 3 no icon.
     */
    private int flag;
    /**
     * The row's own rectangle. It defaults to 0 on all sides when the keys are absent, giving an
     * empty box at the origin.
     */
    private float pots_X1;
    private float pots_X2;
    private float pots_Y1;
    private float pots_Y2;
    /**
     * Client-side only: the list selection and all position rectangles of rows merged into this
     * part.
     */
    private boolean isCheck;
    /**
     * Null until set: Gson leaves it null when the key is absent. Serializing works only while
     * every element is a Serializable Pots.
     */
    private List<Pots> potsList;

    public String getDetailid() {
        return detailid;
    }

    public void setDetailid(String detailid) {
        this.detailid = detailid;
    }

    public String getPots_number() {
        return pots_number;
    }

    public void setPots_number(String pots_number) {
        this.pots_number = pots_number;
    }

    public String getPart_number() {
        return part_number;
    }

    public void setPart_number(String part_number) {
        this.part_number = part_number;
    }

    public String getPart_name_cn() {
        return part_name_cn;
    }

    public void setPart_name_cn(String part_name_cn) {
        this.part_name_cn = part_name_cn;
    }

    public String getPart_name() {
        return part_name;
    }

    public void setPart_name(String part_name) {
        this.part_name = part_name;
    }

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

    public String getPart_qty() {
        return part_qty;
    }

    public void setPart_qty(String part_qty) {
        this.part_qty = part_qty;
    }

    public String getSale_price() {
        return sale_price;
    }

    public String getPart_flag() {
        return part_flag;
    }

    public void setPart_flag(String part_flag) {
        this.part_flag = part_flag;
    }

    public String getPart_photo() {
        return part_photo;
    }

    public void setPart_photo(String part_photo) {
        this.part_photo = part_photo;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public float getPots_X1() {
        return pots_X1;
    }

    public void setPots_X1(float pots_X1) {
        this.pots_X1 = pots_X1;
    }

    public float getPots_X2() {
        return pots_X2;
    }

    public void setPots_X2(float pots_X2) {
        this.pots_X2 = pots_X2;
    }

    public float getPots_Y1() {
        return pots_Y1;
    }

    public void setPots_Y1(float pots_Y1) {
        this.pots_Y1 = pots_Y1;
    }

    public float getPots_Y2() {
        return pots_Y2;
    }

    public void setPots_Y2(float pots_Y2) {
        this.pots_Y2 = pots_Y2;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen by everyone holding
     * this model.
     */
    public List<Pots> getPotsList() {
        return potsList;
    }

    public void setPotsList(List<Pots> potsList) {
        this.potsList = potsList;
    }

    /**
     * One position rectangle of the part on the image.
     */
    public static class Pots implements Serializable {

        /**
         * The same four edges as the row's own fields, kept separately for each merged rectangle.
         */
        private float pots_X1;
        private float pots_X2;
        private float pots_Y1;
        private float pots_Y2;

        public float getPots_X1() {
            return pots_X1;
        }

        public void setPots_X1(float pots_X1) {
            this.pots_X1 = pots_X1;
        }

        public float getPots_X2() {
            return pots_X2;
        }

        public void setPots_X2(float pots_X2) {
            this.pots_X2 = pots_X2;
        }

        public float getPots_Y1() {
            return pots_Y1;
        }

        public void setPots_Y1(float pots_Y1) {
            this.pots_Y1 = pots_Y1;
        }

        public float getPots_Y2() {
            return pots_Y2;
        }

        public void setPots_Y2(float pots_Y2) {
            this.pots_Y2 = pots_Y2;
        }
    }
}
