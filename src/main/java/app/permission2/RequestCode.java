/*
 * Annotation holding an int request code, kept at runtime for reflection.
 */
package app.permission2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface RequestCode {
    int value();
}
