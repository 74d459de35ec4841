package dalvivan.me.lightbookkeeping;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import dalvivan.me.settings.ui.user.profile.ProfileActivity;

/**
 * Input callback of the nickname dialog: a nickname that differs from the old one is sent to the
 * view model.
 */
public final class NicknameInputListener extends Lambda implements Function2 {
    public final ProfileActivity activity;
    public final String oldNickname;

    public NicknameInputListener(ProfileActivity activity, String oldNickname) {
        super(2);
        this.activity = activity;
        this.oldNickname = oldNickname;
    }

    @Override
    public Object invoke(Object dialog, Object text) {
        Intrinsics.checkNotNullParameter(text, "text");
        String newNickname = text.toString();
        if (!Intrinsics.areEqual(newNickname, oldNickname)) {
            activity.getViewModel().modifyNickname(newNickname);
        }
        return Unit.INSTANCE;
    }
}
