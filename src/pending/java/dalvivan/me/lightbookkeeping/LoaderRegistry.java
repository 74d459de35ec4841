/*
 * Pairs a map from model class to that class's model loader list with a LoaderFactory built from
 * the caller's pool of throwable lists.
 */
package dalvivan.me.lightbookkeeping;

import androidx.core.util.Pools.Pool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoaderRegistry {
    public final LoaderMap loaderMap;
    public final LoaderFactory multiLoaders;

    public LoaderRegistry(Pool<List<Throwable>> throwableListPool) {
        LoaderFactory factory = new LoaderFactory(throwableListPool);
        this.loaderMap = new LoaderMap();
        this.multiLoaders = factory;
    }

    public static class LoaderMap {
        /**
         * Starts empty and is keyed by model class; a plain HashMap, with no locking.
         */
        public final Map<Class<?>, LoaderEntry<?>> entries = new HashMap<>();

        public static class LoaderEntry<Model> {
            public final List<ModelLoader<Model, ?>> loaders;

            /**
             * Keeps the given list by reference.
             */
            public LoaderEntry(List<ModelLoader<Model, ?>> loaders) {
                this.loaders = loaders;
            }
        }
    }
}
