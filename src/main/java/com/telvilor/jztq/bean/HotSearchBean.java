/*
 * Reply whose data wraps a single list of hot keyword strings.
 */
package com.telvilor.jztq.bean;

import java.util.List;

public class HotSearchBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The hot keywords, most searched first.
     */
    public static class DataBean {
        private List<String> list;

        public List<String> getList() {
            return list;
        }
    }
}
