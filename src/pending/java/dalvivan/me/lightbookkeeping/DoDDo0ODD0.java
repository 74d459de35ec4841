/*
 * Single-method interface that maps a reflected Field to a String name.
 */
package dalvivan.me.lightbookkeeping;

import java.lang.reflect.Field;

public interface DoDDo0ODD0 {
    String translateName(Field field);
}
