/*
 * Extends KProperty with flags for whether a property is const or lateinit.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.reflect.KProperty;

public interface PropertyMetadata<V> extends KProperty<V> {
    boolean isConst();

    boolean isLateinit();

    interface Getter<V> extends KProperty.Getter<V> {
    }
}
