// Plain stand-in for the audio/video engine's marker annotation (com.superrtc.CalledByNative): that engine is a
// native media library that is not served; nothing here calls into it.
package com.superrtc;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface CalledByNative {
    String value() default "";
}
