/*
 * Holds a reply whose payload is a single long number, left at 0 when the reply does not set it.
 */
package com.fenrebex.curtain.bean;

public class GenerateBean {
    private int code;
    private String msg;
    private long data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public long getData() {
        return data;
    }
}
