/*
 * Three int flags for one member: admin, muted, and barred from grabbing red envelopes.
 */
package com.jm.mochat.bean;

/**
 * One member's standing in a group. Each flag is 1 when set, 0 otherwise.
 */
public class GroupModuleInfoBean {

    /**
     * 1 when the member is an admin.
     */
    private int isAdmin;
    /**
     * 是否禁言
     */
    private int isGag;
    /**
     * 是否禁止抢红包
     */
    private int isGagRed;

    /**
     * Compare with 1 rather than treating any nonzero value as true, since only 1 and 0 are
     * defined.
     */
    public int getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }

    public int getIsGag() {
        return isGag;
    }

    public void setIsGag(int isGag) {
        this.isGag = isGag;
    }

    public int getIsGagRed() {
        return isGagRed;
    }

    public void setIsGagRed(int isGagRed) {
        this.isGagRed = isGagRed;
    }
}
