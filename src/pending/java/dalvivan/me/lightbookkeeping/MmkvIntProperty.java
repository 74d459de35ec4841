package dalvivan.me.lightbookkeeping;

import com.tencent.mmkv.MMKV;

// Int property stored in MMKV under the property's name.
public final class MmkvIntProperty implements ValueCodec<Object, Integer> {
    public final MMKV kv;
    public final Object defaultValue;

    public MmkvIntProperty(MMKV kv, Object obj) {
        this.kv = kv;
        this.defaultValue = obj;
    }

    @Override
    public Object getValue(Object thisRef, PropertyMetadata property) {
        ParamChecks.checkNotNull(thisRef, "thisRef");
        ParamChecks.checkNotNull(property, "property");
        // The default must be a Number. Any other default throws ClassCastException on the first
        // read, not at construction.
        return Integer.valueOf(this.kv.DOD0Oo00(property.getName(), ((Number) this.defaultValue).intValue()));
    }

    @Override
    public void setValue(Object thisRef, PropertyMetadata property, Object obj) {
        ParamChecks.checkNotNull(thisRef, "thisRef");
        ParamChecks.checkNotNull(property, "property");
        // Values are narrowed with intValue(), so a Long or Double is truncated before it is
        // stored.
        this.kv.D00O0Oo(property.getName(), ((Number) obj).intValue());
    }
}
