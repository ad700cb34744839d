package com.telvilor.jztq.presenter;

/**
 * What every presenter view receives when a request fails: the reply's code and message, or 500
 * with "网络请求失败" when the request never got an answer.
 */
public interface BaseView {
    /**
     * code is the reply's own, so any value but 200 can arrive.
     */
    void fail(int code, String msg);
}
