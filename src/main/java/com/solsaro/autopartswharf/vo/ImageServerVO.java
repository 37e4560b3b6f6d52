/*
 * Adds one String field, Content, to whatever BaseVO defines, with its getter and setter.
 */
package com.solsaro.autopartswharf.vo;

public class ImageServerVO extends BaseVO {
    private String Content;

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }
}
