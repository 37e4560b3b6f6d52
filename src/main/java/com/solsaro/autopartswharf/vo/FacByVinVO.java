/*
 * Wraps a single String Content on top of whatever BaseVO defines.
 */
package com.solsaro.autopartswharf.vo;

public class FacByVinVO extends BaseVO {
    private String Content; //品牌Id

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }
}
