package dalvivan.me.lightbookkeeping;

import java.util.ArrayList;
import java.util.List;

public class ClassKeyedRegistry {

    public final List<RegistryEntry<?>> entries = new ArrayList<>();

    public static final class RegistryEntry<T> {
        public final Class<T> type;
        public final ViewHolderFactory<T> provider;

        public RegistryEntry(Class<T> type, ViewHolderFactory<T> provider) {
            this.type = type;
            this.provider = provider;
        }
    }

    /**
     * Returns the provider of the first entry whose type is assignable from [clazz], or null if there is none.
     * @param clazz Class to look up
     * @param <Z> Any Type
     * @return The matching provider, or null
     */
    public synchronized <Z> ViewHolderFactory<Z> findProvider(Class<Z> clazz) {
        int size = entries.size();
        for (int i = 0; i < size; i++) {
            RegistryEntry<?> entry = entries.get(i);
            if (entry.type.isAssignableFrom(clazz)) {
                return (ViewHolderFactory<Z>) entry.provider;
            }
        }
        return null;
    }

}
