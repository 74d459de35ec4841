/*
 * Kotlin function reference to BottomSheetBehavior.setPeekHeight, bound to one behavior instance.
 * It reports the name, owner class and JVM signature for reflection, and calling it sets that
 * behavior's peek height.
 */
package dalvivan.me.lightbookkeeping;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class SetPeekHeightReference extends FunctionReferenceBase implements Function1 {
    public SetPeekHeightReference(BottomSheetBehavior bottomSheetBehavior) {
        super(1, bottomSheetBehavior);
    }

    @Override
    public final String getName() {
        return "setPeekHeight";
    }

    @Override
    public final DeclarationContainer getOwner() {
        return ReflectionUtil.getOrCreateKotlinClass(BottomSheetBehavior.class);
    }

    @Override
    public final String getSignature() {
        return "setPeekHeight(I)V";
    }

    public final void invoke(int peekHeight) {
        ((BottomSheetBehavior) this.receiver).setPeekHeight(peekHeight);
    }

    /**
     * Generic entry point: the argument must be a Number, and Unit is returned.
     */
    @Override public Object invoke(Object value) {
        invoke(((Number)value).intValue()); return Unit.INSTANCE;
    }
}
