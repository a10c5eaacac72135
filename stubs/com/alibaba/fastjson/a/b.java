// Stand-in for fastjson's obfuscated field annotation (the served fastjson jar has no such name): c() is the label, g() the alternate names.
package com.alibaba.fastjson.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface b {
    String c() default "";

    String[] g() default {};
}
