/*
 * Holds a reply with a code, a message and a list of id and name pairs; it has the same shape as
 * ClientGroupBean but is a separate, unrelated type.
 */
package com.fenrebex.curtain.bean;

import java.util.List;

public class ClientFolderBean {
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
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
