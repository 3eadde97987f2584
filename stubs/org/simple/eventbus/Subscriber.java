// Replacement for AndroidEventBus's @Subscriber (org.simple.eventbus): marks a method, private or
// not, with one parameter, that EventBus calls for events posted with its tag.
package org.simple.eventbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscriber {
    /**
     * Unlike AndroidEventBus, tag has no default here.
     */
    String tag();
}
