/* Stand-in for the RongCloud IMKit 2.x (io.rong.imkit), which no registry serves: marks an item provider with
 * the content class it draws and how the conversation views present it. */
package io.rong.imkit.model;

import io.rong.imlib.model.MessageContent;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ProviderTag {
    /**
     * Only the attributes this app reads are declared here, while IMKit's ProviderTag also has
     * flags such as centerInHorizontal, so a provider that sets one of those will not compile
     * against this stub.
     */
    Class<? extends MessageContent> messageContent();

    /** The sender's name is shown above a received message. */
    boolean showPortrait() default true;

    /** In a group's summary line the sender's name comes first. */
    boolean showSummaryWithName() default true;

    /** Read receipts; the stand-in backend has none, so nothing is shown for it. */
    boolean showReadState() default false;
}
