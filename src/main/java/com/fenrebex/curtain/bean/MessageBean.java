/*
 * Carries a single integer type that is fixed at construction and has no setter.
 */
package com.fenrebex.curtain.bean;

public class MessageBean {
    private int type;

    public MessageBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
