/*
 * Maps model classes to resource classes through RegistryEntry records. Under the registry's lock,
 * it answers which resource classes a given model-to-resource pair can use.
 */
package dalvivan.me.lightbookkeeping;

import java.util.ArrayList;
import java.util.List;

public class ModelTypeRegistry {
    public final List<RegistryEntry<?, ?>> entries =
            new ArrayList<RegistryEntry<?, ?>>();

    /**
     * 获取与modelClass和resourceClass匹配的所有类型
     * @param modelClass 模型类型
     * @param resourceClass 资源类型
     */
    public synchronized <Z, R> List<Class<R>> getMatchingClasses(Class<Z> modelClass,
                                                                 Class<R> resourceClass) {
        List<Class<R>> matchingClasses = new ArrayList<Class<R>>();

        // Direct assignability short-circuits the search: a String model with a CharSequence
        // resource returns [CharSequence] without consulting the entries.
        if (resourceClass.isAssignableFrom(modelClass)) {
            matchingClasses.add(resourceClass);
            return matchingClasses;
        }

        // Otherwise resourceClass is added once per matching entry, so no match gives an empty
        // list.
        for (RegistryEntry<?, ?> entry : entries) {
            if (entry.matches(modelClass, resourceClass)) {
                matchingClasses.add(resourceClass);
            }
        }
        return matchingClasses;
    }

    public static final class RegistryEntry<Z, R> {
        public final Class<Z> modelClass;
        public final Class<R> resourceClass;
        public final OoDo0OOOO<Z, R> transcoder;

        public RegistryEntry(Class<Z> modelClass, Class<R> resourceClass,
                      OoDo0OOOO<Z, R> transcoder) {
            this.modelClass = modelClass;
            this.resourceClass = resourceClass;
            this.transcoder = transcoder;
        }

        /**
         * An entry (Object, String) matches the query (Integer, CharSequence). Its model class is
         * a supertype of the query's model, and its resource class is a subtype of the query's
         * resource.
         */
        public boolean matches(Class<?> mClass, Class<?> rClass) {
            return modelClass.isAssignableFrom(mClass) && rClass.isAssignableFrom(resourceClass);
        }
    }
}
