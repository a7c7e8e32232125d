/*
 * Collects one measurement record for sending: ids for the record and its client, the place, width
 * and height, installation requirements, remarks, and the ids of a before photo and an after
 * photo. It has setters only, so nothing in this class reads the values back.
 */
package com.fenrebex.curtain.bean;

public class MeasureBean {
    private String id;
    private String customerId;
    private String place;
    /**
     * Width and height are doubles that stay 0 when never set; no unit or range is checked here.
     */
    private double width;
    private double height;
    private String installationRequirements;
    private String remarks;
    private String beforePhotoId;
    private String afterPhotoId;

    public void setId(String id) {
        this.id = id;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public void setInstallationRequirements(String installationRequirements) {
        this.installationRequirements = installationRequirements;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setBeforePhotoId(String beforePhotoId) {
        this.beforePhotoId = beforePhotoId;
    }

    public void setAfterPhotoId(String afterPhotoId) {
        this.afterPhotoId = afterPhotoId;
    }
}
