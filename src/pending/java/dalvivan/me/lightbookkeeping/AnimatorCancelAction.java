/*
 * A one-argument function that cancels the Animator it captured each time it is called with a
 * DialogActionButtonLayout. The layout is only checked for null and is not otherwise used.
 */
package dalvivan.me.lightbookkeeping;

import android.animation.Animator;

import com.afollestad.materialdialogs.internal.button.DialogActionButtonLayout;

public final class AnimatorCancelAction extends LambdaBase implements Function1 {
    public final Animator $animator;

    @Override
    public Object invoke(Object o) {
        invoke((DialogActionButtonLayout) o);
        return Unit.INSTANCE;
    }

    public final void invoke(DialogActionButtonLayout $receiver) {
        // A null receiver throws here, before cancel is reached.
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        $animator.cancel();
    }

    public AnimatorCancelAction(Animator animator) {
        super(1);
        this.$animator = animator;
    }
}
