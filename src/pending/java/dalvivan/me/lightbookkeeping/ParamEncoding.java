/*
 * Marks method parameters with an encoding name that stays readable by reflection at runtime and
 * appears in generated Javadoc.
 */
package dalvivan.me.lightbookkeeping;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface ParamEncoding {
   /**
    * Uses "binary" when a use leaves encoding unset.
    */
   String encoding() default "binary";
}
