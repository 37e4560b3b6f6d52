/*
 * Gson target like CustomExtVO, except that cusMsgExtend is kept as a raw string, which leaves
 * callers to parse the extension themselves. The inner CustomBean holds only a title.
 */
package com.solsaro.autopartswharf.ui.chatim.model;

public class CustomSystemExtVO {

    private String custMsgType;
    /**
     * Gson expects a JSON string value here, so a payload carrying an object under this key makes
     * parsing fail.
     */
    private String cusMsgExtend;
    private String custMsgTag;

    public String getCustMsgType() {
        return custMsgType;
    }

    public void setCustMsgType(String custMsgType) {
        this.custMsgType = custMsgType;
    }

    public String getCusMsgExtend() {
        return cusMsgExtend;
    }

    public void setCusMsgExtend(String cusMsgExtend) {
        this.cusMsgExtend = cusMsgExtend;
    }

    public String getCustMsgTag() {
        return custMsgTag;
    }

    public void setCustMsgTag(String custMsgTag) {
        this.custMsgTag = custMsgTag;
    }

    public class CustomBean {

        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
