/*
 * One click listener whose action is chosen by the kind given at construction. Kind 0 opens the
 * category picker and kind 1 the asset picker, both on the TemplateFragment held in target. Each
 * passes a callback that receives the fragment. Any other kind fails when clicked.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import java.util.Objects;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                TemplateFragment templateFragment = (TemplateFragment) this.target;
                Objects.requireNonNull(templateFragment);
                // Passes the fragment's recordType. The last argument is the Kotlin
                // default-parameter mask telling show$default which arguments to replace with
                // defaults.
                CategoryPicker.show$default(CategoryPicker.INSTANCE, null, templateFragment, 0, templateFragment.recordType, true, 0, new CategoryPickCallback(templateFragment), 37);
                break;
            }
            case 1: {
                TemplateFragment templateFragment = (TemplateFragment) this.target;
                Objects.requireNonNull(templateFragment);
                AssetPicker.show$default(AssetPicker.INSTANCE, null, templateFragment, false, false, 0, 0, new AssetPickCallback(templateFragment), 61);
                break;
            }
            default:
                // throw null raises a NullPointerException, so an unsupported kind fails on click
                // rather than at construction.
                throw null;
        }
    }

    /**
     * Kind must be 0 or 1, and target a TemplateFragment, for onClick to succeed.
     */
    public ClickDispatcher(int dummy, Object param, Object param2) {
        this.kind = dummy;
        this.target = param;
        this.extra = param2;
    }
}
