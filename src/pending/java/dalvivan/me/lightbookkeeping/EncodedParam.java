/*
 * Marks a method parameter with an encoded flag, false unless set, which stays readable through
 * reflection at run time.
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
public @interface EncodedParam {
    boolean encoded() default false;
}
