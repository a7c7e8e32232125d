/*
 * Holds a version reply whose data gives an int version number, a display version string and
 * update notes; the int form can be compared directly with AppUtil.getVersionCode, which also
 * returns an int.
 */
package com.fenrebex.curtain.bean;

public class VersionBean {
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
        private int versionNum;
        private String version;
        private String updateContent;

        public int getVersionNum() {
            return versionNum;
        }

        public String getVersion() {
            return version;
        }

        public String getUpdateContent() {
            return updateContent;
        }
    }
}
