/*
 * Stand-in for the Subscribe annotation of the RxBus bundled with the uCrop fork of an old picture selector
 * (com.yalantis.ucrop.rxbus2), which is not served. Own code written from this app's callers.
 */
package com.yalantis.ucrop.rxbus2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks an event handler method: {@code code} picks the events by code (-1: any), {@code threadMode} its thread. */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface Subscribe {
    int code() default -1;

    ThreadMode threadMode() default ThreadMode.CURRENT_THREAD;
}
