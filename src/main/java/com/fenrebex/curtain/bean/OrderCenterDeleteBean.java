/*
 * Holds a reply made of a code and a message, with no payload fields.
 */
package com.fenrebex.curtain.bean;

public class OrderCenterDeleteBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
