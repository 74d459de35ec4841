/*
 * Method annotation kept at runtime so it can be read by reflection. It requires method, defaults
 * path to an empty string and defaults hasBody to false.
 */
package dalvivan.me.lightbookkeeping;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
@Documented
public @interface HttpRoute {
	String method();

	String path() default "";

	boolean hasBody() default false;
}
