package dalvivan.me.lightbookkeeping;

import com.tencent.mmkv.MMKV;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

// String-set property stored in MMKV under the property's name; a missing key reads as null. The
// MMKV role of CalendarMmkvDelegate, whose other roles need the calendar and chart libraries.
public final class MmkvStringSetDelegate implements ValueCodec<Object, Set<String>> {
    public final MMKV kv;

    public MmkvStringSetDelegate(MMKV kv) {
        this.kv = kv;
    }

    @Override
    public Set<String> getValue(Object thisRef, KProperty<?> property) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        return this.kv.decodeStringSet(property.getName(), null);
    }

    @Override
    public void setValue(Object thisRef, KProperty<?> property, Set<String> value) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        this.kv.encode(property.getName(), value);
    }
}
