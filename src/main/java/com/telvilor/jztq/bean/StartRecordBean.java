/*
 * Reply whose data carries a single recordsId, sent by the server as text.
 */
package com.telvilor.jztq.bean;

public class StartRecordBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String recordsId;

        public String getRecordsId() {
            return recordsId;
        }
    }
}
