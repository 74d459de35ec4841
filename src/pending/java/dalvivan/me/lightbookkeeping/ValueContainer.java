package dalvivan.me.lightbookkeeping;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class ValueContainer<V, O> implements ValueHolder<V, O> {
    public final List<Keyframe<V>> values;

    public ValueContainer(V value) {
        // singletonList is immutable, so a container built from one value cannot have keyframes
        // added.
        values = Collections.singletonList(new Keyframe<>(value));
    }

    public ValueContainer(List<Keyframe<V>> keyframes) {
        // The list is stored as given, not copied, so later changes by the caller show through.
        values = keyframes;
    }

    /**
     * @return the keyframes associated with this value.
     */
    @Override
    public List<Keyframe<V>> getValues() {
        return values;
    }

    /**
     * @return true if there are no keyframes or only a single static one.
     */
    @Override
    public boolean isNullOrEmpty() {
        return values.isEmpty() || (values.size() == 1 && values.get(0).isStatic());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // An empty list prints as an empty string, not "values=[]".
        if (!values.isEmpty()) {
            sb.append("values=")
                    .append(Arrays.toString(values.toArray()));
        }
        return sb.toString();
    }
}
