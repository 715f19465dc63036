/*
 * Carries one join-group review as plain fields: the inviter's name and head, the content text,
 * and three member lists. The lists start null until set, and the getters hand back the stored
 * list objects themselves, so edits through them change this bean's state.
 */
package com.jm.mochat.bean;

import java.util.List;

/**
 * Join-group request under review: who invited (name, head), the reason, and the invited members
 * split into agreed and refused lists.
 */
public class JoinGroupCheckBean {

    private String name;
    private String head;
    private String content;
    /**
     * The agree and refuse lists are independent references; nothing here keeps them as subsets of
     * this list or keeps them apart from each other.
     */
    private List<JoinGroupTipUserBean> invitePeopleAll;
    private List<JoinGroupTipUserBean> invitePeopleAgree;
    private List<JoinGroupTipUserBean> invitePeopleRefuse;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<JoinGroupTipUserBean> getInvitePeopleAll() {
        return invitePeopleAll;
    }

    public void setInvitePeopleAll(List<JoinGroupTipUserBean> invitePeopleAll) {
        this.invitePeopleAll = invitePeopleAll;
    }

    /**
     * May be null when the data never set it, so check it before iterating.
     */
    public List<JoinGroupTipUserBean> getInvitePeopleAgree() {
        return invitePeopleAgree;
    }

    public void setInvitePeopleAgree(List<JoinGroupTipUserBean> invitePeopleAgree) {
        this.invitePeopleAgree = invitePeopleAgree;
    }

    public List<JoinGroupTipUserBean> getInvitePeopleRefuse() {
        return invitePeopleRefuse;
    }

    public void setInvitePeopleRefuse(List<JoinGroupTipUserBean> invitePeopleRefuse) {
        this.invitePeopleRefuse = invitePeopleRefuse;
    }
}
