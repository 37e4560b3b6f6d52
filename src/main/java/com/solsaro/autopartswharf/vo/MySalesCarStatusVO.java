/*
 * Extends the base response with a Content list of strings, kept in the JSON array's order and
 * null when the key is absent.
 */
package com.solsaro.autopartswharf.vo;

import java.util.List;

public class MySalesCarStatusVO extends BaseVO {

    private List<String> Content;

    public List<String> getContent() {
        return Content;
    }

    public void setContent(List<String> Content) {
        this.Content = Content;
    }
}
