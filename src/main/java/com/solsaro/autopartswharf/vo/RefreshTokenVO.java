/*
 * Extends the base response with Content as a single String, read and written directly.
 */
package com.solsaro.autopartswharf.vo;

public class RefreshTokenVO extends BaseVO {

    private String Content;

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }
}
