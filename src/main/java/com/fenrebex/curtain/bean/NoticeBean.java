/*
 * Holds a reply listing notices, each with an id, a title, content, a creation time and a read
 * flag. isRead, maxLines and see have setters, so code holding the list can change them in place,
 * while the other fields stay as received.
 */
package com.fenrebex.curtain.bean;

import java.util.List;

public class NoticeBean {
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
        private String title;
        private String content;
        private String gmtCreate;
        /**
         * An int rather than a boolean; its values are not interpreted here.
         */
        private int isRead;
        /**
         * maxLines and see sit beside the reply fields and start at 0 and false unless something
         * sets them.
         */
        private int maxLines;
        private boolean see;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getGmtCreate() {
            return gmtCreate;
        }

        public int getIsRead() {
            return isRead;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }

        public int getMaxLines() {
            return maxLines;
        }

        public void setMaxLines(int maxLines) {
            this.maxLines = maxLines;
        }

        public boolean isSee() {
            return see;
        }

        public void setSee(boolean see) {
            this.see = see;
        }
    }
}
