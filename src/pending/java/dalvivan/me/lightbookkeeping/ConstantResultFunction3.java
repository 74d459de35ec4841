/*
 * Ignores all three arguments and always returns the shared UnitValue.INSTANCE.
 */
package dalvivan.me.lightbookkeeping;

public final class ConstantResultFunction3 implements ThreeArgFunction {

    @Override
    public final Object invoke(Object from, Object to, Object returnValue) {
        return UnitValue.INSTANCE;
    }

}
