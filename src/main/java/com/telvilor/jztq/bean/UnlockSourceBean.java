package com.telvilor.jztq.bean;

/**
 * Reply of /api/user/unlockSource. Only the code decides; data carries the server's note.
 */
public class UnlockSourceBean extends BaseBean {
    /**
     * Informational text only; whether the unlock worked is read from the code.
     */
    private String data;

    public String getData() {
        return data;
    }
}
