/*
 * Context element whose key is one shared static ModelFactory instance, passed to the superclass
 * on every construction.
 */
package dalvivan.me.lightbookkeeping;

public final class FactoryViewModel extends AbstractContextElement {
    public static final ModelFactory factory = new ModelFactory(null);

    public FactoryViewModel() {
        super(factory);
    }

    public static final class ModelFactory implements ExecutionContext.Key<FactoryViewModel> {
        /**
         * The marker argument is ignored.
         */
        public ModelFactory(ConstructorMarker marker) {
        }
    }
}
