/*
 * Holds a reply listing measurement records. Each record is Serializable and carries both photo
 * ids and photo paths. The two paths are the only fields with setters, so code holding a record
 * can fill or replace them after the reply arrives, while every other field stays as received.
 */
package com.fenrebex.curtain.bean;

import java.io.Serializable;
import java.util.List;

public class MeasureRecordBean {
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
        private String place;
        private double width;
        private double height;
        private String installationRequirements;
        private String remarks;
        private String beforePhotoId;
        private String afterPhotoId;
        private String beforePhotoPath;
        private String afterPhotoPath;
        /**
         * Kept as the raw string from the reply; nothing here parses it.
         */
        private String gmtModified;

        public String getId() {
            return id;
        }

        public String getPlace() {
            return place;
        }

        public double getWidth() {
            return width;
        }

        public double getHeight() {
            return height;
        }

        public String getInstallationRequirements() {
            return installationRequirements;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getBeforePhotoId() {
            return beforePhotoId;
        }

        public String getAfterPhotoId() {
            return afterPhotoId;
        }

        public String getBeforePhotoPath() {
            return beforePhotoPath;
        }

        /**
         * Replaces only the stored path; beforePhotoId is left unchanged, so the id and the path
         * are not tied together by this class.
         */
        public void setBeforePhotoPath(String beforePhotoPath) {
            this.beforePhotoPath = beforePhotoPath;
        }

        public String getAfterPhotoPath() {
            return afterPhotoPath;
        }

        public void setAfterPhotoPath(String afterPhotoPath) {
            this.afterPhotoPath = afterPhotoPath;
        }

        public String getGmtModified() {
            return gmtModified;
        }
    }
}
