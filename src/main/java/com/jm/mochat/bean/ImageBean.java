/*
 * Wraps one path string, which is null until set.
 */
package com.jm.mochat.bean;

/**
 * Image of a topic; url is a file path for BaseCloudApi.getFileUrl.
 */
public class ImageBean {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
