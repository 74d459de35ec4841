/*
 * Packs three dialog-result callbacks into one Function2, chosen by the arity given at
 * construction. Value 0 applies a colour picked for a desktop widget. Value 1 writes entered text
 * into an installment's description. Any other value updates the profile nickname. The types of
 * receiver and context depend on arity, so construction must pair them with the matching value.
 */
package dalvivan.me.lightbookkeeping;

import androidx.viewbinding.ViewBinding;

import kotlin.NoWhenBranchMatchedException;

import dalvivan.me.base.database.entities.Installment;
import dalvivan.me.bookkeeping.ui.installment.InstallmentEditActivity;
import dalvivan.me.settings.ui.user.profile.ProfileActivity;
import dalvivan.me.settings.ui.widget.DesktopWidgetActivity;

public final class DispatchingLambda implements Function2 {
    /**
     * Per arity: a WidgetColorType, an InstallmentEditActivity, or the current nickname String.
     */
    public final Object receiver;
    /**
     * Per arity: the DesktopWidgetActivity, the Installment being edited, or the ProfileActivity.
     */
    public final Object context;
    /**
     * Not a parameter count: it only selects the switch branch in invoke.
     */
    public final int arity;

    public DispatchingLambda(Object receiver, Object context, int arity) {
        this.arity = arity;
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public final Object invoke(Object element1, Object element2) {
        int index = arity;
        Object receiver = this.receiver;
        Object parameter = context;
        switch (index) {
            case 0:
                final WidgetColorType colorCategory = (WidgetColorType) receiver;
                final DesktopWidgetActivity activity = (DesktopWidgetActivity) parameter;
                final DialogBuilder dialog = (DialogBuilder) element1;
                final int colorValue = (Integer) element2;
                int i = DesktopWidgetActivity.STABILITY;
                Intrinsics.checkNotNullParameter(dialog, "<unused var>");
                // Produces "#" followed by the hex of the ARGB int. For example, 0xFF112233
                // becomes "#ff112233", which is both stored in the activity field and passed to
                // the apply method.
                final String colorString = StringHelper.concat("#", Integer.toHexString(colorValue));
                // Each category updates only its own field and preview. Any other enum value
                // throws before the widget is refreshed.
                switch (colorCategory) {
                    case BG:
                        activity.bgColor = colorString;
                        activity.applyBackground(colorString);
                        break;
                    case PRIMARY:
                        activity.primaryColor = colorString;
                        activity.applyPrimary(colorString);
                        break;
                    case SECONDARY:
                        activity.secondaryColor = colorString;
                        activity.applySecondary(colorString);
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                // Runs after any of the three colour updates so the widget shows the new value.
                activity.refreshWidget();
                return Unit.INSTANCE;
            case 1:
                final InstallmentEditActivity activity2 = (InstallmentEditActivity) receiver;
                final Installment installment = (Installment) parameter;
                final DialogBuilder dialog2 = (DialogBuilder) element1;
                final CharSequence text = (CharSequence) element2;
                int i2 = InstallmentEditActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(dialog2, "<unused var>");
                Intrinsics.checkNotNullParameter(text, "inputText");
                // The description view and the Installment entity are both updated, keeping the
                // screen and the data being edited in step.
                final ViewBinding binding = activity2.binding;
                Intrinsics.checkNotNull(binding);
                ((ActivityInstallmentEditBinding) binding).descriptionView.setDescription(text);
                installment.setDescription(text.toString());
                return Unit.INSTANCE;
            default:
                final String oldNickname = (String) receiver;
                final ProfileActivity activity3 = (ProfileActivity) parameter;
                final DialogBuilder dialog3 = (DialogBuilder) element1;
                final CharSequence nicknameInput = (CharSequence) element2;
                int i3 = ProfileActivity.STABILITY;
                Intrinsics.checkNotNullParameter(dialog3, "<unused var>");
                Intrinsics.checkNotNullParameter(nicknameInput, "text");
                final String newNickname = nicknameInput.toString();
                // An unchanged nickname launches no update, so confirming the dialog without edits
                // does no work.
                if (!Intrinsics.areEqual(newNickname, oldNickname)) {
                    final ProfileViewModel viewModel = activity3.getViewModel();
                    viewModel.getClass();
                    Intrinsics.checkNotNullParameter(newNickname, "newNickname");
                    // UpdateNicknameBlock carries out the change and UpdateNicknameErrorBlock
                    // handles its failure. Both are bound to the same view model.
                    FlowKt.launch(viewModel, new UpdateNicknameBlock(viewModel, newNickname, null), new UpdateNicknameErrorBlock(viewModel, null), 4);
                }
                return Unit.INSTANCE;
        }
    }
}
