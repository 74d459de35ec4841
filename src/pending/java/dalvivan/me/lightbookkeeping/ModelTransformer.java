/*
 * Single-method interface that builds a ModelLoader for types T and Y from a given registry.
 */
package dalvivan.me.lightbookkeeping;

public interface ModelTransformer<T, Y>   {
    ModelLoader<T, Y> transform(ModelLoaderRegistry sLoaderRegistry);
}
