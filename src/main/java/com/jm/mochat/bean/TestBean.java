/*
 * Holds a name, a head string and a select flag for a locally built row; select starts false and
 * the strings start null.
 */
package com.jm.mochat.bean;

/**
 * Local list row used by screens that build fixed rows (report causes, placeholder images).
 */
public class TestBean {

    private String name;
    private String head;
    private boolean select;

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

    /**
     * Read back as stored; setting one row's flag clears no other row's flag.
     */
    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
