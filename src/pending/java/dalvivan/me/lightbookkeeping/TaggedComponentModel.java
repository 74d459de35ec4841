/*
 * An immutable bundle of component settings: a tag, key and value serializers, a cache policy and
 * a strict flag. create builds a TaggedComponent from a host and a layer and passes this model
 * along with them.
 */
package dalvivan.me.lightbookkeeping;

public class TaggedComponentModel implements ComponentModel {
    public final String tag;
    public final Serializer keySerializer;
    public final Serializer valueSerializer;
    public final CachePolicy cachePolicy;
    public final boolean strict;

    public TaggedComponentModel(String tag, Serializer keySerializer, Serializer valueSerializer, CachePolicy cachePolicy, boolean strict) {
        this.tag = tag;
        this.keySerializer = keySerializer;
        this.valueSerializer = valueSerializer;
        this.cachePolicy = cachePolicy;
        this.strict = strict;
    }

    @Override
    public Component create(ComponentHost host, ComponentLayer layer) {
        // Each call returns a new component instance that shares this model.
        return new TaggedComponent(host, layer, this);
    }
}
