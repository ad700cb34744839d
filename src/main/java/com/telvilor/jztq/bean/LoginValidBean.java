package com.telvilor.jztq.bean;

public class LoginValidBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * valid tells whether the stored token still logs in; initUmid asks the app to start the UM
     * SDK.
     */
    public static class DataBean {
        /**
         * Both default to false when absent, so a missing flag reads as an invalid token.
         */
        private boolean valid;
        private boolean initUmid;

        public boolean isValid() {
            return valid;
        }

        public boolean isInitUmid() {
            return initUmid;
        }
    }
}
