/*
 * Single-field holder with a getter and setter; each like is reduced to one long account id.
 */
package com.jm.mochat.bean;

/**
 * Like on a topic; accountId is the user who liked it.
 */
public class ZanBean {

    private long accountId;

    public long getAccountId() {
        return accountId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }
}
