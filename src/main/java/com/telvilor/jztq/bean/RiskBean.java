/*
 * Reply whose data holds one riskStatus string for the device.
 */
package com.telvilor.jztq.bean;

public class RiskBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * riskStatus "1" marks a risky device.
     */
    public static class DataBean {
        private String riskStatus;

        public String getRiskStatus() {
            return riskStatus;
        }
    }
}
