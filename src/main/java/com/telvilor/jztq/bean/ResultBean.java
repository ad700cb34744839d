package com.telvilor.jztq.bean;

/**
 * A reply whose payload is a single value, such as "true" or a record id.
 */
public class ResultBean extends BaseBean {
    /**
     * Always text, so callers parse it themselves, for example "true" or an id.
     */
    private String data;

    public String getData() {
        return data;
    }
}
