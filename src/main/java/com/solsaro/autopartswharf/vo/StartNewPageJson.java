/*
 * Describes a request to open or leave a page: target id and url, a params string, type codes,
 * payment fields, title and right-item text, and display flags. Each accessor reads or writes one
 * field, and nothing is checked or derived. Boolean fields named with an is prefix get setters
 * without it, e.g. isClose is written by setClose, matching the bean style for a boolean property
 * close.
 */
package com.solsaro.autopartswharf.vo;

public class StartNewPageJson {
    private String id;
    private String url;
    /**
     * A single String, so any structured parameters inside it need their own parse.
     */
    private String params;
    private int type;
    /**
     * A double, so a decimal price is stored as the nearest binary value.
     */
    private double actualPrice;
    private boolean isProtocol;
    private boolean isClose;
    private int businessType;
    /**
     * This field has no is prefix, so isModal and setModal pair with it under the bean style for a
     * boolean property modal.
     */
    private boolean modal;
    private String viewType;
    private String payNo;
    private int payType;
    private String PayQRcodeUrl;
    private String nextPageTitle;
    /**
     * Right-side items travel as one String rather than a list, so the receiver splits or parses
     * them.
     */
    private String nextPageRightItems;
    private boolean isNotShowTitle;
    /**
     * An int with no check, so 0 or a negative count reaches the receiver as given.
     */
    private int delta;//返回层数
    private boolean isFullScreen;//是否全屏

    public double getActualPrice() {
        return actualPrice;
    }

    public int getBusinessType() {
        return businessType;
    }

    public int getDelta() {
        return delta;
    }

    public String getId() {
        return id;
    }

    public String getNextPageRightItems() {
        return nextPageRightItems;
    }

    public String getNextPageTitle() {
        return nextPageTitle;
    }

    public String getParams() {
        return params;
    }

    public String getPayNo() {
        return payNo;
    }

    public int getPayType() {
        return payType;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getViewType() {
        return viewType;
    }

    public boolean isClose() {
        return isClose;
    }

    public boolean isFullScreen() {
        return isFullScreen;
    }

    public boolean isModal() {
        return modal;
    }

    public boolean isNotShowTitle() {
        return isNotShowTitle;
    }

    public boolean isProtocol() {
        return isProtocol;
    }

    public void setActualPrice(double actualPrice) {
        this.actualPrice = actualPrice;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public void setClose(boolean close) {
        isClose = close;
    }

    public void setDelta(int delta) {
        this.delta = delta;
    }

    public void setFullScreen(boolean fullScreen) {
        isFullScreen = fullScreen;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setModal(boolean modal) {
        this.modal = modal;
    }

    public void setNextPageRightItems(String nextPageRightItems) {
        this.nextPageRightItems = nextPageRightItems;
    }

    public void setNextPageTitle(String nextPageTitle) {
        this.nextPageTitle = nextPageTitle;
    }

    public void setNotShowTitle(boolean notShowTitle) {
        isNotShowTitle = notShowTitle;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setPayNo(String payNo) {
        this.payNo = payNo;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setProtocol(boolean protocol) {
        isProtocol = protocol;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }
}
