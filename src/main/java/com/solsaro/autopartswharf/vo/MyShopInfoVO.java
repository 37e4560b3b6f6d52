/*
 * Extends the base response with a small Content object of three values: an amount, a service
 * phone number and a day count, each a plain field with matching accessors.
 */
package com.solsaro.autopartswharf.vo;

public class MyShopInfoVO extends BaseVO {

    private ContentBean Content;

    public ContentBean getContent() {
        return Content;
    }

    public void setContent(ContentBean Content) {
        this.Content = Content;
    }

    public static class ContentBean {

        /**
         * Held as a double, so a decimal amount such as 0.1 is stored as the nearest binary value.
         */
        private double PayAmount;
        private String ServicePhone;
        /**
         * Whole days as an int; an unset value reads 0.
         */
        private int Validays;

        public double getPayAmount() {
            return PayAmount;
        }

        public String getServicePhone() {
            return ServicePhone;
        }

        public int getValidays() {
            return Validays;
        }

        public void setPayAmount(double PayAmount) {
            this.PayAmount = PayAmount;
        }

        public void setServicePhone(String ServicePhone) {
            this.ServicePhone = ServicePhone;
        }

        public void setValidays(int Validays) {
            this.Validays = Validays;
        }
    }
}
