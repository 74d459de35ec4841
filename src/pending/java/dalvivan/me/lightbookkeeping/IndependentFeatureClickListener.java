/*
 * Single click listener reused for several entries of the independent-function screen. The which
 * code chosen at construction decides the destination, and target holds the fragment that starts
 * it. Activity codes build an Intent from the fragment's context; code 0 routes to the in-app web
 * page with the section title and guide address.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Intent;
import android.view.View;

import dalvivan.me.settings.ui.independent.bankcard.BankCardBackupActivity;
import dalvivan.me.settings.ui.independent.note.NoteActivity;
import dalvivan.me.settings.ui.independent.wish.WishListActivity;

public final class IndependentFeatureClickListener implements View.OnClickListener {

    /**
     * Selects the action in onClick: 0 opens the guide web page, and 1, 2 and 3 open the bank card
     * backup, wish list and note screens.
     */
    public final int which;

    /**
     * Declared as Object but cast to IndependentFunctionFragment in every branch, so any other
     * type throws ClassCastException on click.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        int which = this.which;
        if (which != 0) {
            if (which != 1) {
                if (which != 2) {
                    if (which != 3) {
                        throw null;
                    }
                    IndependentFunctionFragment fragment = (IndependentFunctionFragment) target;
                    fragment.startActivity(new Intent(FragmentUtils.getContext(fragment), NoteActivity.class));
                    return;
                }
                IndependentFunctionFragment fragment = (IndependentFunctionFragment) target;
                fragment.startActivity(new Intent(FragmentUtils.getContext(fragment), WishListActivity.class));
                return;
            }
            IndependentFunctionFragment fragment = (IndependentFunctionFragment) target;
            fragment.startActivity(new Intent(FragmentUtils.getContext(fragment), BankCardBackupActivity.class));
            return;
        }
        // Opens the feature guide in the in-app web page
        String string = ((IndependentFunctionFragment) target).getString(SettingsStringRes.settings_independent_function);
        // The title comes from the fragment's string resource, and both title and address are
        // checked before the route is built.
        ParamChecks.checkValue(string, "getString(R.string.settings_independent_function)");
        ParamChecks.checkParam(string, "webTitle");
        ParamChecks.checkParam("https://guide.app.example/features/independentfunc", "url");
        Router.getInstance().build("/base/NWAct").withString("KEY_WEB_TITLE", string)
                .withString("KEY_WEB_URL", "https://guide.app.example/features/independentfunc").navigation();
    }

    public IndependentFeatureClickListener(int which, Object target) {
        this.which = which;
        this.target = target;
    }
}
