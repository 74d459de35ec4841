package dalvivan.me.lightbookkeeping;

import java.security.MessageDigest;

public final class Options implements Digestible {
  /**
   * Entries are visited by index. The digest follows the map's internal order, not the order of
   * insertion calls.
   */
  public final DoDOOOOO<Option<?>, Object> values = new ResettableHashArrayMap<>();

  @Override
  public void update(MessageDigest digest) {
    // Feeds each option's key bytes and value into the digest, in index order.
    for (int i = 0; i < this.values.D00O0Oo; ++i) {
      Option<?> key = (Option) this.values.oD00OoDOOO(i);
      Object value = this.values.oDODDO(i);
      Option.DOD0Oo00 updater = key.DOD0Oo00;
      // The key bytes are computed once and cached on the option.
      if (key.oODD == null) {
        key.oODD = key.oOoO0o.getBytes(Digestible.CHARSET);
      }
      updater.OOO(key.oODD, value, digest);
    }
  }

  /**
   * Equality and hash both come only from values, so equal Options hash alike.
   */
  @Override
  public boolean equals(Object o) {
    if (o instanceof Options) {
      Options other = (Options) o;
      return this.values.equals(other.values);
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    return this.values.hashCode();
  }

  public void putAll(Options other) {
    this.values.DOOOO(other.values);
  }

  /**
   * Returns the value set for the given option, or the option's default value when none is set.
   *
   * @param key The option to retrieve the value for.
   * @param <T> The type of the option.
   */
  public <T> T getValue(Option<T> key) {
    // A key that is present returns its stored value, even null. Only an absent key falls back to
    // key.OOO.
    boolean containsDefaultValue = this.values.OD(key) >= 0;
    //noinspection unchecked
    return containsDefaultValue ? (T) this.values.getOrDefault(key, null) : key.OOO;
  }

  @Override
  public String toString() {
    return "Options{values=" + values + '}';
  }
}
