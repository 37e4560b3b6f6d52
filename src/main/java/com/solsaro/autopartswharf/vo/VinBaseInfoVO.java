/*
 * Describes one key/value entry: group and code keys, a name, id, type, value and a visibility
 * marker, with keyclass and keydesc typed as Object. Every field is a String or an Object, so all
 * read null until set. It implements Serializable, so Java serialization can write it, provided
 * the values held in the Object fields are serializable too.
 */
package com.solsaro.autopartswharf.vo;

import java.io.Serializable;

public class VinBaseInfoVO implements Serializable {

    /**
     * keyclass : null
     * keycode : BaseBrandLabel_PCO
     * keydesc : null
     * keygroup : BaseBrandLabel
     * keyid : 成功
     * keyname : success
     * keytype : string
     * keyvalue : 成功
     * visible : true
     */

    private Object keyclass;
    private String keycode;
    /**
     * Typed Object, like keyclass, and null in the sample. Whatever is stored here must itself be
     * Serializable, or writing this object throws NotSerializableException.
     */
    private Object keydesc;
    private String keygroup;
    private String keyid;
    private String keyname;
    private String keytype;
    private String keyvalue;
    /**
     * A String, not a boolean, since the sample's true arrives as text. Check it with
     * "true".equals(visible), which also handles null.
     */
    private String visible;

    public Object getKeyclass() {
        return keyclass;
    }

    public String getKeycode() {
        return keycode;
    }

    public Object getKeydesc() {
        return keydesc;
    }

    public String getKeygroup() {
        return keygroup;
    }

    public String getKeyid() {
        return keyid;
    }

    public String getKeyname() {
        return keyname;
    }

    public String getKeytype() {
        return keytype;
    }

    public String getKeyvalue() {
        return keyvalue;
    }

    public String getVisible() {
        return visible;
    }

    public void setKeyclass(Object keyclass) {
        this.keyclass = keyclass;
    }

    public void setKeycode(String keycode) {
        this.keycode = keycode;
    }

    public void setKeydesc(Object keydesc) {
        this.keydesc = keydesc;
    }

    public void setKeygroup(String keygroup) {
        this.keygroup = keygroup;
    }

    public void setKeyid(String keyid) {
        this.keyid = keyid;
    }

    public void setKeyname(String keyname) {
        this.keyname = keyname;
    }

    public void setKeytype(String keytype) {
        this.keytype = keytype;
    }

    public void setKeyvalue(String keyvalue) {
        this.keyvalue = keyvalue;
    }

    public void setVisible(String visible) {
        this.visible = visible;
    }
}
