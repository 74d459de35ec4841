/*
 * Annotation that attaches a text description to a method and is kept at runtime so reflection can
 * read it.
 */
package dalvivan.me.lightbookkeeping;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A description for a method.
 */
@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface MethodDescription {
    String value() default "";
}
