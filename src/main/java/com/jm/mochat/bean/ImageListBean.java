/*
 * Wraps a single File reference that stays null until setFile is called, with no copying or
 * checks.
 */
package com.jm.mochat.bean;

import java.io.File;

/**
 * Picked local image of the report grid; the trailing add tile has no file.
 */
public class ImageListBean {

    private File file;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
