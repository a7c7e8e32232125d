/*
 * Holds a reply listing entries that each carry an entry id, a user's id, name and photo path,
 * some content text and an integer status. Every field has a getter only, so the values stay as
 * received.
 */
package com.fenrebex.curtain.bean;

import java.util.List;

public class CompanyInviteBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String userId;
        private String userName;
        private String userPhotoPath;
        private String content;
        /**
         * An integer code whose values are not interpreted anywhere in this class.
         */
        private int status;

        public String getId() {
            return id;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserPhotoPath() {
            return userPhotoPath;
        }

        public String getContent() {
            return content;
        }

        public int getStatus() {
            return status;
        }
    }
}
