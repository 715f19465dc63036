/*
 * Holds one group with a selection flag kept only on the client, and gives its name to the index
 * bar through getTarget.
 */
package com.jm.mochat.bean;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

/**
 * Group the user belongs to; the index bar sorts rows by the pinyin of the group name.
 */
public class GroupListBean extends BaseIndexPinyinBean {

    private long id;
    private String name;
    /**
     * 群头像，可能为null
     */
    private Object image;
    /**
     * 本地选择状态
     */
    private boolean select;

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
     * Typed Object, so the value must be checked before it is used as an image source.
     */
    public Object getImage() {
        return image;
    }

    public void setImage(Object image) {
        this.image = image;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * Client-side state only; it starts as false.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public String getTarget() {
        // A null name is indexed as an empty string, never as null.
        return name != null ? name : "";
    }
}
