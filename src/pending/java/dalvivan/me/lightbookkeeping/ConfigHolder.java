/*
 * Holds a ClassKeyMap of ResourcePath values keyed by MultiClassKey, an AtomicReference to the
 * current key that starts out null, and one shared default ResourcePath.
 */
package dalvivan.me.lightbookkeeping;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class ConfigHolder {
  public final ClassKeyMap<MultiClassKey, ResourcePath<?, ?, ?>> listeners = new ClassKeyMap<>();
  public final AtomicReference<MultiClassKey> currentKey = new AtomicReference<>();
  /**
   * All three type parameters are Object, with a single PathStep that has an empty list and a
   * DefaultConverter.
   */
  public final static ResourcePath<?, ?, ?> defaultConfig = new ResourcePath<>(
      Object.class, Object.class, Object.class,
      Collections.singletonList(new PathStep<>(Object.class, Object.class, Object.class,
          Collections.emptyList(),
          new DefaultConverter<>(), null)), null);
}
