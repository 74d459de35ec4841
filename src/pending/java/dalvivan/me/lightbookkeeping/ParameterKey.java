/*
 * Runtime-visible annotation for method parameters that names a key in value, with an encoded flag
 * that defaults to false.
 */
package dalvivan.me.lightbookkeeping;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface ParameterKey {
    boolean encoded() default false;

    String value();
}
