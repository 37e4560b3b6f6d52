/*
 * Maps a result record whose names keep underscores, such as err_no and corpus_no. Getters and
 * setters use the same spellings, so bean-style mapping sees properties named exactly like the
 * fields. The class holds no logic beyond field access.
 */
package com.solsaro.autopartswharf.vo;

import java.util.List;

public class HtmlCurrencySpeechResultVO {
    private String attach_url;
    private String corpus_no;
    private String err_msg;
    /**
     * The error number is kept as a String, so comparisons against numeric codes must be done as
     * text.
     */
    private String err_no;
    /**
     * Null until setResult is called; the list is stored as passed, so later changes to it show
     * through getResult.
     */
    private List<String> result;
    private String sn;

    public String getAttach_url() {
        return attach_url;
    }

    public String getCorpus_no() {
        return corpus_no;
    }

    public String getErr_msg() {
        return err_msg;
    }

    public String getErr_no() {
        return err_no;
    }

    public List<String> getResult() {
        return result;
    }

    public String getSn() {
        return sn;
    }

    public void setAttach_url(String attach_url) {
        this.attach_url = attach_url;
    }

    public void setCorpus_no(String corpus_no) {
        this.corpus_no = corpus_no;
    }

    public void setErr_msg(String err_msg) {
        this.err_msg = err_msg;
    }

    public void setErr_no(String err_no) {
        this.err_no = err_no;
    }

    public void setResult(List<String> result) {
        this.result = result;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
