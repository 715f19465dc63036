/*
 * Simple holder for a label's id, name and image; id is a long defaulting to 0 and the strings
 * default to null.
 */
package com.jm.mochat.bean;

/**
 * Goods label shown as a tab on the shop home; opening it lists the goods under its id.
 */
public class NextBean {

    private long id;
    private String name;
    private String image;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returned as stored, so a label without an image gives null.
     */
    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
