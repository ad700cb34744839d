package com.telvilor.jztq.bean;

/**
 * Reply of /api/AD/oneAd. Only the code decides; data carries the server's note.
 */
public class OneAdBean extends BaseBean {
    /**
     * Informational text only; success is read from the code, not from this field.
     */
    private String data;

    public String getData() {
        return data;
    }
}
