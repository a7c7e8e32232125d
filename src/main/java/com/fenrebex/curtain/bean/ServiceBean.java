/*
 * Holds a reply whose data gives three contact values (a WeChat id, a QQ group number and a phone
 * number), all kept as strings so the text is read back exactly as received.
 */
package com.fenrebex.curtain.bean;

public class ServiceBean {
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
        private String wechat;
        private String qqGroupNumber;
        private String phone;

        public String getWechat() {
            return wechat;
        }

        public String getQqGroupNumber() {
            return qqGroupNumber;
        }

        public String getPhone() {
            return phone;
        }
    }
}
