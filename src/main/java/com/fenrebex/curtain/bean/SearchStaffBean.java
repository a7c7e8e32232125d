/*
 * Holds a reply whose data is one staff entry with an id, a name and a portrait path; with no
 * setters or constructor, every field keeps its Java default (null or 0) unless it is filled
 * through reflection.
 */
package com.fenrebex.curtain.bean;

public class SearchStaffBean {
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
        private String id;
        private String name;
        private String headPortraitPath;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getHeadPortraitPath() {
            return headPortraitPath;
        }
    }
}
