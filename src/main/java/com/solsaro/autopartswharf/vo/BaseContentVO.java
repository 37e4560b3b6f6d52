/*
 * Adds to the EPC envelope of BaseVO one Content string, which stays encoded until it is decoded
 * elsewhere.
 */
package com.solsaro.autopartswharf.vo;

/**
 * 返回内容为压缩编码字符串的接口 (…bycompress), 由 ContentDecoder 解码.
 */
public class BaseContentVO extends BaseVO {

    private String Content;

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }
}
