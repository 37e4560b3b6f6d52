/*
 * Carries a list of key entries beneath the fields inherited from BaseVO. Each entry has a code, a
 * numeric group and id, a display name and a value.
 */
package com.solsaro.autopartswharf.vo;

import java.util.List;

public class VinListVO extends BaseVO {


    /**
     * Null until setContent runs.
     */
    private List<ContentBean> Content;

    public List<ContentBean> getContent() {
        return Content;
    }

    public void setContent(List<ContentBean> Content) {
        this.Content = Content;
    }

    public static class ContentBean {
        /**
         * KeyCode : 1HRP1009
         * KeyGroup : 1
         * KeyId : 1
         * KeyName : 车型代号
         * KeyValue : 1HRP1009
         */

        private String KeyCode;
        /**
         * KeyGroup and KeyId are ints, unlike the String fields of the other VIN beans. A missing
         * value therefore reads as 0, and a non-numeric value cannot be held.
         */
        private int KeyGroup;
        private int KeyId;
        private String KeyName;
        private String KeyValue;

        public String getKeyCode() {
            return KeyCode;
        }

        public int getKeyGroup() {
            return KeyGroup;
        }

        public int getKeyId() {
            return KeyId;
        }

        public String getKeyName() {
            return KeyName;
        }

        public String getKeyValue() {
            return KeyValue;
        }

        public void setKeyCode(String KeyCode) {
            this.KeyCode = KeyCode;
        }

        public void setKeyGroup(int KeyGroup) {
            this.KeyGroup = KeyGroup;
        }

        public void setKeyId(int KeyId) {
            this.KeyId = KeyId;
        }

        public void setKeyName(String KeyName) {
            this.KeyName = KeyName;
        }

        public void setKeyValue(String KeyValue) {
            this.KeyValue = KeyValue;
        }
    }
}
