/*
 * Two-string option: id is kept for the caller, and name is what the picker displays.
 */
package com.jm.mochat.bean;

/**
 * Option of the clear-chat-history picker; the picker shows name.
 */
public class CountdownBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Text the options picker shows for this row.
     */
    public String getPickerViewText() {
        // Returns name unchanged, null included.
        return name;
    }
}
