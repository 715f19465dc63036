/* Stand-in for the RongCloud IM SDK 2.x (io.rong.imlib), which no registry serves: marks a MessageContent
 * class with its wire object name (value) and how a received one is kept (flag). */
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {
    /** Neither stored nor counted. */
    int NONE = 0;
    /** Stored in the conversation. */
    int ISPERSISTED = 1;
    /** Counted as unread when received. */
    int ISCOUNTED = 2;

    String value();

    int flag() default NONE;
}
