/* Stand-in for Matisse 0.5.x (com.zhihu.matisse.internal.entity.IncapableCause), which no registry serves:
 * why a filter refused a picked item; the picker shows the message and drops the item. */
package com.zhihu.matisse.internal.entity;

public class IncapableCause {
    /**
     * Matisse also has TOAST (0), its default form, and a title.
     */
    public static final int DIALOG = 1;
    public static final int NONE = 2;

    public final int form;
    public final String message;

    public IncapableCause(int form, String message) {
        this.form = form;
        this.message = message;
    }
}
