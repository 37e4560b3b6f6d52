/*
 * Holds user-profile values for an edit page, names and an image reference, with a search term and
 * two int paging values. Each accessor reads or writes one field directly; unset strings read null
 * and the ints 0.
 */
package com.solsaro.autopartswharf.vo;

public class StartNewPageEditUserInfoJson {

    private String epcName;
    private String nickName;
    private String wxId;
    private String wxImage;
    /**
     * search, index and count travel together; index and count have no range check, so a negative
     * value passes through unchanged.
     */
    private String search;
    private int index;
    private int count;

    public int getCount() {
        return count;
    }

    public int getIndex() {
        return index;
    }

    public String getEpcName() {
        return epcName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSearch() {
        return search;
    }

    public String getWxId() {
        return wxId;
    }

    public String getWxImage() {
        return wxImage;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setEpcName(String epcName) {
        this.epcName = epcName;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public void setWxId(String wxId) {
        this.wxId = wxId;
    }

    public void setWxImage(String wxImage) {
        this.wxImage = wxImage;
    }
}
