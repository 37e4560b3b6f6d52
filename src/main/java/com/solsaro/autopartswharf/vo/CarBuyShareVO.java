package com.solsaro.autopartswharf.vo;

/**
 * sharebuycart / sharesalecart: Content is the id of the new share, opened in CarBuyPlanActivity as
 * the long extra "shareId".
 */
public class CarBuyShareVO extends BaseVO {

    private long Content;

    public long getContent() {
        return Content;
    }

    public void setContent(long Content) {
        this.Content = Content;
    }
}
