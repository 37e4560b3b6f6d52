/*
 * Extends BaseVO with one primitive boolean Content, which reads false when never set, so a false
 * value cannot be told from an unset one.
 */
package com.solsaro.autopartswharf.vo;

public class MySalesCarDeleteVO extends BaseVO {
    private boolean Content;

    public boolean isContent() {
        return Content;
    }

    public void setContent(boolean Content) {
        this.Content = Content;
    }
}
