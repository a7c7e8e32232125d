/*
 * Holds a reply whose payload is a list of entries, each with an id, an integer type, a title and
 * a creation time kept as a string. All fields have getters only, so nothing in this class changes
 * them, and data stays null when the reply has no list.
 */
package com.fenrebex.curtain.bean;

import java.util.List;

public class BudgetBean {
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
        private int type;
        private String title;
        private String gmtCreate;

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getGmtCreate() {
            return gmtCreate;
        }
    }
}
