/*
 * Update-check reply: a non-null data gives the message to show, the apk location and whether the
 * update is forced.
 */
package com.telvilor.jztq.bean;

public class SystemUpdataBean extends BaseBean {
    /**
     * Null when no update is offered.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String updateMsg;
        private String apkPath;
        private boolean forceUpdate;

        public String getUpdateMsg() {
            return updateMsg;
        }

        public String getApkPath() {
            return apkPath;
        }

        /**
         * The field is a primitive boolean, so it reads false, never null, when not set.
         */
        public boolean isForceUpdate() {
            return forceUpdate;
        }
    }
}
