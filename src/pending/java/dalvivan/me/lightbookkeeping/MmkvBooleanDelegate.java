package dalvivan.me.lightbookkeeping;

import com.tencent.mmkv.MMKV;

public final class MmkvBooleanDelegate implements ValueCodec<Object, Boolean> {
  public final MMKV store;

  public final Object defaultValue;

  public MmkvBooleanDelegate(MMKV store, Object defaultValue) {
    this.store = store;
    this.defaultValue = defaultValue;
  }

  @Override
  public Boolean getValue(Object thisRef, PropertyMetadata property) {
    // The property name is the MMKV key; defaultValue must be a Boolean or this cast throws.
    return store.decodeBool(property.getName(), (Boolean) defaultValue);
  }

  @Override
  public void setValue(Object thisRef, PropertyMetadata property, Boolean value) {
    store.encode(property.getName(), value);
  }
}
