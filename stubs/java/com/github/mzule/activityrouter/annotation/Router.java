// Stand-in for ActivityRouter's @Router annotation (com.github.mzule.activityrouter):
// marks an Activity as the target of one or more wzry4399:// routes (host, or host/path).
package com.github.mzule.activityrouter.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Router {
    String[] value();
}
