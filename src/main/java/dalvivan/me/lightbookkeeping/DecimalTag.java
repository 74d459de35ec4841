/*
 * Runtime-retained annotation for fields or types that carries one double value, readable through
 * reflection.
 */
package dalvivan.me.lightbookkeeping;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD, ElementType.TYPE })
public @interface DecimalTag {
    /** 值 */
    double value();
}
