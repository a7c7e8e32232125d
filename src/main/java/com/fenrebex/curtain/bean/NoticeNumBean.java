/*
 * Holds a reply whose payload is a single unread count; getData returns null when the reply omits
 * the payload, so reading the count needs a check first.
 */
package com.fenrebex.curtain.bean;

public class NoticeNumBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int unreadNoticeNum;

        public int getUnreadNoticeNum() {
            return unreadNoticeNum;
        }
    }
}
