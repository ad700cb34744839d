package com.telvilor.jztq.bean;

/**
 * The envelope every reply shares: code 200 means success, message explains any other code, and
 * executeTime is the server's own timing, kept as text so a number or a string both parse.
 */
public class BaseBean {
    /**
     * A reply without a code field leaves this at 0, which is not success.
     */
    private int code;
    private String message;
    private String executeTime;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getExecuteTime() {
        return executeTime;
    }
}
