/*
 * Holds a reply whose payload gives two paths for one result, a spreadsheet path and an HTML page
 * path; data is null when the reply omits it.
 */
package com.fenrebex.curtain.bean;

public class ExcelBean {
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
        private String excelPath;
        private String htmlPath;

        public String getExcelPath() {
            return excelPath;
        }

        public String getHtmlPath() {
            return htmlPath;
        }
    }
}
