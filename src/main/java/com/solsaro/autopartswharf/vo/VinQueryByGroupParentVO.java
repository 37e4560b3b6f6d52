/*
 * Pairs a title String with a check flag that starts false and changes only through setCheck.
 */
package com.solsaro.autopartswharf.vo;

public class VinQueryByGroupParentVO {


    /**
     * title : BMW
     */

    private String title;
    private boolean isCheck;

    public String getTitle() {
        return title;
    }


    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
