/*
 * Reply whose data wraps a single token string, null until a reply fills it.
 */
package com.telvilor.jztq.bean;

public class TokenBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
