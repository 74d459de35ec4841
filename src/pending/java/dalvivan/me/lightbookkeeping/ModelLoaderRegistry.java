/*
 * Holds entries that pair a model class and a data class with a factory, and builds loaders from
 * them on demand. build collects a loader from each entry whose classes accept the requested
 * types. It returns a single loader directly, several wrapped in a MultiModelLoader, or an empty
 * loader when matches were skipped. Factories receive this registry and can call back into it, so
 * the inProgress set marks entries being built to stop an entry from building itself. The public
 * methods are synchronized, and a failure clears inProgress before rethrowing.
 */
package dalvivan.me.lightbookkeeping;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pools;

import com.bumptech.glide.Registry;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class ModelLoaderRegistry {

    /**
     * Handles nothing and returns null load data; build returns it when the only possible matches
     * were skipped as in progress.
     */
    public static final ModelLoader<Object, Object> EMPTY_MODEL_LOADER = new EmptyModelLoader();
    public static final Marker EMPTY_MARKER = new Marker();
    public final List<Entry2<?, ?>> entries;
    // Entries whose loaders are being built right now; skipped to avoid recursion
    public final Set<Entry2<?, ?>> inProgress;
    public final Pools.Pool<List<Throwable>> listPool;
    /**
     * Only null-checked before a multi loader is built.
     */
    public final Marker marker;


    public ModelLoaderRegistry (@NonNull Pools.Pool<List<Throwable>> throwableListPool) {
        Marker defaultMarker = EMPTY_MARKER;
        entries = new ArrayList<>();
        inProgress = new HashSet<>();
        listPool = throwableListPool;
        this.marker = defaultMarker;
    }

    public synchronized <Model, Data> ModelLoader<Model, Data> build(@NonNull Class<Model> modelClass,
        @NonNull Class<Data> dataClass) {
        List loaders;
        boolean ignoredAnyEntries;
        try {
            loaders = new ArrayList();
            Iterator iterator = entries.iterator();

            ignoredAnyEntries = false;
            // The outer loop runs once, since every path through its body returns or throws.
            while (true) {
                while (iterator.hasNext()) {
                    Entry2<?, ?> entry = (Entry2) iterator.next();
                    // The entry is being built further up this call stack, for example by a
                    // factory asking the registry for its own types.
                    if (inProgress.contains(entry)) {
                        ignoredAnyEntries = true;
                    } else if (entry.modelClass.isAssignableFrom(modelClass)
                            && entry.dataClass.isAssignableFrom(dataClass)) {
                        // The entry is marked before its factory runs and unmarked after, so
                        // nested calls made from inside the factory skip it.
                        inProgress.add(entry);
                        loaders.add(this.buildModelLoader(entry));
                        inProgress.remove(entry);
                    }
                }
                if (loaders.size() > 1) {
                    Objects.requireNonNull(marker);
                    return new MultiModelLoader<>(loaders, listPool);
                }

                if (loaders.size() == 1) {
                    return (ModelLoader<Model, Data>) loaders.get(0);
                }

                // Example: if the only matching entry is in progress, loaders is empty and
                // ignoredAnyEntries is true, so the empty loader is returned instead of an
                // exception.
                if (ignoredAnyEntries) {
                    return (ModelLoader<Model, Data>) EMPTY_MODEL_LOADER;
                }
                // Reached only when no entry matched and none was skipped.
                throw new Registry.NoModelLoaderAvailableException(modelClass, dataClass);
            }
        } catch (Throwable e) {
            // Clearing the set means an entry left marked by the failed factory call does not
            // block later builds.
            inProgress.clear();
            throw e;
        }
    }

    @NonNull
    public final <Model, Data> ModelLoader<Model, Data> buildModelLoader(
        @NonNull Entry2<?, ?> entry) {
        // A factory returning null fails here with a NullPointerException carrying this message.
        return Objects.requireNonNull((ModelLoader)entry.factory.transform(this),
                                      "Argument must not be null");
    }

    @NonNull
    public synchronized List<Class<?>> getDataClasses(@NonNull Class<?> modelClass) {
        // Each data class is listed once, in registration order, for entries whose model class is
        // assignable from the given class; no factory is called.
        List<Class<?>> result = new ArrayList();
        Iterator iterator = entries.iterator();

        while (true) {
            Entry2<?, ?> entry;
            do {
                do {
                    if (!iterator.hasNext()) {
                        return result;
                    }
                    entry = (Entry2)iterator.next();
                } while (result.contains(entry.dataClass));
            } while (!entry.modelClass.isAssignableFrom(modelClass));
            result.add(entry.dataClass);
        }
    }

    @NonNull
    public synchronized <Model> List<ModelLoader<Model, ?>> getModelLoaders(
        @NonNull Class<Model> modelClass) {
        List result;
        try {
            result = new ArrayList();
            Iterator iterator = entries.iterator();
            loop: while (true) {
                while (true) {
                    if (!iterator.hasNext()) {
                        break loop;
                    }

                    Entry2<?, ?> entry = (Entry2)iterator.next();
                    if (!inProgress.contains(entry) && entry.modelClass.isAssignableFrom(modelClass)) {
                        inProgress.add(entry);
                        ModelLoader loader =
                            Objects.requireNonNull((ModelLoader)entry.factory.transform(this),
                                "Argument must not be null");
                        result.add(loader);
                        inProgress.remove(entry);
                    }
                }
            }
        } catch (Throwable e) {
            inProgress.clear();
            throw e;
        }
        return result;
    }


    public static class EmptyModelLoader implements ModelLoader<Object, Object> {
        @Override
        public boolean handles(@NonNull Object object) {
            return false;
        }

        @Nullable
        @Override
        public ModelLoader.RequestHandle<Object> buildLoadData(@NonNull Object object, int i, int j,
            @NonNull Options options) {
            return null;
        }
    }

    /**
     * Matching uses isAssignableFrom, so an entry registered for a supertype such as Object
     * matches any requested subtype.
     */
    public static class Entry2<Model, Data> {
        @NonNull
        public final Class<Model> modelClass;
        @NonNull
        public final Class<Data> dataClass;
        @NonNull
        public final ModelLoaderFactory<? extends Model, ? extends Data> factory;

        public Entry2(@NonNull Class<Model> modelClass, @NonNull Class<Data> dataClass,
            @NonNull ModelLoaderFactory<? extends Model, ? extends Data> factory) {
            this.modelClass = modelClass;
            this.dataClass = dataClass;
            this.factory = factory;
        }
    }

    public static class Marker {
    }
}
