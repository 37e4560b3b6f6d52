/*
 * Plain mutable holder for five values: text content, a flag, an id, a selection state and tim_id.
 * Each has a getter and setter, and nothing is validated. The String fields stay null until set,
 * and isSelect starts false.
 */
package com.solsaro.autopartswharf.ui.chatim.model;

public class ChangyongyuModel {
    private String content;
    private String flag;
    private String id;
    /**
     * The getter keeps the is prefix (isSelect) while the setter drops it (setSelect), which
     * matters to any reflection-based mapping that pairs accessors by name.
     */
    private boolean isSelect;
    private String tim_id;

    public String getContent() {
        return this.content;
    }

    public String getFlag() {
        return this.flag;
    }

    public String getId() {
        return this.id;
    }

    public String getTim_id() {
        return this.tim_id;
    }

    public boolean isSelect() {
        return this.isSelect;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSelect(boolean select) {
        this.isSelect = select;
    }

    public void setTim_id(String tim_id) {
        this.tim_id = tim_id;
    }
}
