/*
 * Holds a reply whose data is a single string next to the numeric code and message.
 */
package com.fenrebex.curtain.bean;

public class UpdateGenerateBean {
    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
