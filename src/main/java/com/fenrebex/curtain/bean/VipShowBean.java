/*
 * Pairs an int image value with a title; both are set once by the constructor and have no setters.
 */
package com.fenrebex.curtain.bean;

public class VipShowBean {
    private int imageUrl;
    private String title;

    public VipShowBean(int imageUrl, String title) {
        this.imageUrl = imageUrl;
        this.title = title;
    }

    public int getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }
}
