/*
 * Extends BaseVO with a single String Content, which is stored and returned as given and is null
 * until set.
 */
package com.solsaro.autopartswharf.vo;

public class MyInfoCarBeanVO extends BaseVO {
    private String Content;

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }
}
