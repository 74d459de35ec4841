/*
 * Property delegate that keeps a boolean in MMKV under the Kotlin property's name, returning
 * defaultValue when no value is stored.
 */
package dalvivan.me.lightbookkeeping;

import com.tencent.mmkv.MMKV;

import kotlin.reflect.KProperty;

public final class MmkvBooleanDelegate implements ValueCodec<Object, Boolean> {
  public final MMKV store;

  public final Object defaultValue;

  public MmkvBooleanDelegate(MMKV store, Object defaultValue) {
    this.store = store;
    this.defaultValue = defaultValue;
  }

  @Override
  public Boolean getValue(Object thisRef, KProperty<?> property) {
    // defaultValue must be a Boolean, or this cast fails on every read.
    return store.decodeBool(property.getName(), (Boolean) defaultValue);
  }

  @Override
  public void setValue(Object thisRef, KProperty<?> property, Boolean value) {
    store.encode(property.getName(), value);
  }
}
