/*
 * Supplies a string-to-string map. DEFAULT is created once, when the interface is initialized,
 * from the map of a freshly created builder.
 */
package dalvivan.me.lightbookkeeping;

import java.util.Map;

public interface StringMapProvider {
  Map<String, String> getMap();

  static StringMapProvider createDefault() {
    DefaultStringMap.Builder strMapBuilder = new DefaultStringMap.Builder();
    return new DefaultStringMap(strMapBuilder.map);
  }

  static StringMapProvider DEFAULT = createDefault();
}
