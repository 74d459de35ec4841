package dalvivan.me.lightbookkeeping;

public class ObjectFactory implements ValueProvider {
    public ObjectFactory(InstanceConstructorFactory constructorFactory) {

    }

    @Override
    public Object get() {
        return new GenericContainer<>();
    }
}
