package com.solsaro.autopartswharf.vo;

/**
 * A title-bar button from the H5 nextPageRightItems JSON, e.g.
 * {"type":"text","content":"详情","level":"normal"}.
 */
public class HtmlRightBtnBean {

    /**
     * "image" means content is a Base64 PNG; otherwise content is the text.
     */
    private String type;
    private String content;
    /**
     * "normal" or an emphasised level (red text).
     */
    private String level;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
