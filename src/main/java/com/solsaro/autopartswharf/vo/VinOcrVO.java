/*
 * Wraps a reply whose Content is one String, a VIN in the sample, beside the fields from BaseVO.
 */
package com.solsaro.autopartswharf.vo;

public class VinOcrVO extends BaseVO {

    /**
     * Content : LFV88UEF2M5089367
     */

    private String Content;

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }
}
