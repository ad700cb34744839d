package com.telvilor.jztq.bean;

public class CheckPhoneBean extends BaseBean {
    /**
     * Null when the reply has no data object, so check it before reading deviceBrand.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * deviceBrand names the device the phone number is bound to, or is null when it is bound to
     * none.
     */
    public static class DataBean {
        private String deviceBrand;

        public String getDeviceBrand() {
            return deviceBrand;
        }
    }
}
