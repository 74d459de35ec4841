/*
 * Holds an ordered list of registrations, each pairing a class with a provider for that class.
 */
package dalvivan.me.lightbookkeeping;

import java.util.ArrayList;
import java.util.List;

public class ComponentRegistry2 {
    public static final class Registration<T> {
        public final Class<T> type;
        public final ComponentProvider<T> provider;

        public Registration(Class<T> type, ComponentProvider<T> provider) {
            this.type = type;
            this.provider = provider;
        }
    }

    /**
     * This is a plain ArrayList with no duplicate check, so several entries may share one class.
     */
    public final List<Registration<?>> entries = new ArrayList<>();
}
