/*
 * A ValueProvider whose get returns a new GenericContainer on each call.
 */
package dalvivan.me.lightbookkeeping;

public class GenericContainerFactory implements ValueProvider {
    public GenericContainerFactory(InstanceConstructorFactory constructorFactory) {

    }

    @Override
    public Object get() {
        return new GenericContainer<>();
    }
}
