/*
 * Wraps a reply whose single Response object carries a request id and a VIN string. Reading the
 * VIN means calling getResponse().getVin() after checking that Response is not null.
 */
package com.solsaro.autopartswharf.vo;

public class TencentOcrVO {

    /**
     * Response : {"RequestId":"015bb473-72f6-43bd-ae75-23eac5c82813","Vin":"WAUJBDFRJ5JA17450"}
     */

    private ResponseBean Response;

    public ResponseBean getResponse() {
        return Response;
    }

    /**
     * Assigns the field directly because the parameter name differs from it only in case.
     */
    public void setResponse(ResponseBean response) {
        Response = response;
    }

    public static class ResponseBean {
        /**
         * RequestId : 015bb473-72f6-43bd-ae75-23eac5c82813
         * Vin : WAUJBDFRJ5JA17450
         */

        private String RequestId;
        private String Vin;

        public String getRequestId() {
            return RequestId;
        }

        public String getVin() {
            return Vin;
        }

        public void setRequestId(String requestId) {
            RequestId = requestId;
        }

        public void setVin(String vin) {
            Vin = vin;
        }
    }
}
