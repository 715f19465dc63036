/*
 * Holds one emoticon's id and image string plus a select flag; id defaults to 0 and select to
 * false until set.
 */
package com.jm.mochat.bean;

/**
 * Saved custom emoticon. The emoji tabs put a local entry with image "add" in front as the add
 * tile.
 */
public class MyEmoticonBean {

    private long id;
    private String image;
    /**
     * 本地编辑时的选择状态
     */
    private boolean select;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * A local marker value and a real image reference share this one string field.
     */
    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
