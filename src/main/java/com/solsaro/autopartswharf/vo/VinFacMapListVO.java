/*
 * Wraps a reply whose Content is one raw String, beside the fields inherited from BaseVO.
 */
package com.solsaro.autopartswharf.vo;

/**
 * 获取当前的vin初始数据
 */
public class VinFacMapListVO extends BaseVO {

    private String Content;

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }
}
