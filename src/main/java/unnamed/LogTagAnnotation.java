/*
 * Source-only annotation, dropped at compile time, holding a String-typed LogTagConfig keyed
 * "android_log_tag".
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LogTagAnnotation {
    public static final LogTagConfig logTag = new LogTagConfig("android_log_tag", String.class, false, false);
}
