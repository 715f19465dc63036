package com.jm.mochat.bean;

/**
 * Shop home banner ad; image is a file path that BaseCloudApi.getFileUrl turns into a URL.
 */
public class AderImageBean {

    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
