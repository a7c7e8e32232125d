/*
 * Holds a reply listing id-and-path entries; only the entry class implements Serializable, so
 * entries, not the whole reply, can go through CloneObjectUtils.cloneObject or serializable
 * extras.
 */
package com.fenrebex.curtain.bean;

import java.io.Serializable;
import java.util.List;

public class VoucherBean {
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

    public static class DataBean implements Serializable {
        private String id;
        private String path;

        public String getId() {
            return id;
        }

        public String getPath() {
            return path;
        }
    }
}
