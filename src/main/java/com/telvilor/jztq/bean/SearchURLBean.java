package com.telvilor.jztq.bean;

public class SearchURLBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * url is a template; #{searchKeyword} stands for the typed keyword.
     */
    public static class DataBean {
        /**
         * For example, a template ending ?q=#{searchKeyword} with the keyword cat gives ?q=cat.
         */
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
