/*
 * Login reply whose data carries the session token, the risk status, the umInit flag and optional
 * channel overrides.
 */
package com.telvilor.jztq.bean;

public class LoginByIdentityBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * channelId and subChannelId, when not empty, replace the channels the app was built with.
     */
    public static class DataBean {
        private String token;
        /**
         * Held as text, as in RiskBean, so compare it with string equality rather than as a
         * number.
         */
        private String riskStatus;
        private boolean umInit;
        private String channelId;
        private String subChannelId;

        public String getToken() {
            return token;
        }

        public String getRiskStatus() {
            return riskStatus;
        }

        public boolean getUmInit() {
            return umInit;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getSubChannelId() {
            return subChannelId;
        }
    }
}
