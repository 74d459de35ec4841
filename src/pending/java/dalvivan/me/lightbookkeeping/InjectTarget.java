/*
 * Annotation kept at runtime for types and fields. It carries a required target class and a
 * nullSafe flag that defaults to true.
 */
package dalvivan.me.lightbookkeeping;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.FIELD})
public @interface InjectTarget {

    //required
    Class<?> value();

    boolean nullSafe() default true;
}
