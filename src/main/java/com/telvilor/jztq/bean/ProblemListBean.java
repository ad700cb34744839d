/*
 * Reply whose data lists question entries, each pairing a title with its answer text.
 */
package com.telvilor.jztq.bean;

import java.util.List;

/**
 * Frequently asked questions with their answers.
 */
public class ProblemListBean extends BaseBean {
    /**
     * It has no initializer, so it stays null until a reply fills it; check it before iterating.
     */
    private List<ProblemBean> data;

    public List<ProblemBean> getData() {
        return data;
    }

    public static class ProblemBean {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
