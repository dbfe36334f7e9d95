/*
 * Holder for the data classes of the canonical events the sns code fires.
 */
package org.fenlario.sns;

public class SNSCanonicalEvents {
    /**
     * Data of "/sns/send-sms/failed", fired once for each number an SMS could not be sent to.
     */
    public static class SNSSendSmsFailedData {
        /**
         * Endpoint the failed send went through.
         */
        private String endpointUuid;
        private String phoneNumber;
        /**
         * Error code and message of the failed send for that one number.
         */
        private String errCode;
        private String errMessage;

        public void setEndpointUuid(String endpointUuid) {
            this.endpointUuid = endpointUuid;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public void setErrCode(String errCode) {
            this.errCode = errCode;
        }

        public void setErrMessage(String errMessage) {
            this.errMessage = errMessage;
        }
    }
}
