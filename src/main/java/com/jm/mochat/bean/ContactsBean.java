/*
 * Holds one phone-book entry plus the server's flags for it, and plugs into the index bar by
 * overriding getTarget from BaseIndexPinyinBean.
 */
package com.jm.mochat.bean;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

/**
 * Phone-book contact; the server fills avatar and the register/friend flags for uploaded numbers.
 * The index bar sorts rows by the pinyin of the name.
 */
public class ContactsBean extends BaseIndexPinyinBean {

    /**
     * May be null; getTarget handles that case.
     */
    private String name;
    /**
     * The number sent to the server; avatar and both flags describe the account behind it.
     */
    private String mobile;
    private String avatar;
    /**
     * 是否已注册
     */
    private boolean isRegister;
    /**
     * 是否已是好友
     */
    private boolean isFriend;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Named isIsRegister because the field itself already starts with is.
     */
    public boolean isIsRegister() {
        return isRegister;
    }

    public void setIsRegister(boolean isRegister) {
        this.isRegister = isRegister;
    }

    public boolean isIsFriend() {
        return isFriend;
    }

    public void setIsFriend(boolean isFriend) {
        this.isFriend = isFriend;
    }

    /**
     * A contact without a name sorts under "#" rather than handing null to the index bar.
     */
    @Override
    public String getTarget() {
        return name != null ? name : "";
    }
}
