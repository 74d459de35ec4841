/*
 * Holds the last MultiClassKey in an AtomicReference and a MultiMap from such keys to lists of
 * classes.
 */
package dalvivan.me.lightbookkeeping;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class TypeCache {
  public final AtomicReference<MultiClassKey> lastKey = new AtomicReference<>();
  public final MultiMap<MultiClassKey, List<Class<?>>> classesByKey = new MultiMap<>();
}
