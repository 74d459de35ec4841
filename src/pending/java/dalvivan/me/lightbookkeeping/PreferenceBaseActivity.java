/*
 * Base activity that provides lazily obtained AppPreferences, a self reference typed as
 * DialogContext, and a helper for registering activity-result launchers. Launchers registered
 * through registerActivityResult are kept in a list, and each one is reset in onDestroy. getSelf
 * works only after onCreate, because self is assigned there.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import dalvivan.me.base.helper.AppPreferences;

public abstract class PreferenceBaseActivity extends BaseLifecycleActivity {
    public final LazyValue preferencesLazy = CoroutineUtils.lazy(PreferenceBaseActivity$PreferencesProvider.INSTANCE);
    public List<ResultLauncher<Intent>> activityResultLaunchers;
    public DialogContext self;

    public final DialogContext getSelf() {
        DialogContext value = this.self;
        // Before onCreate has run, self is still null, so this throws instead of returning.
        if (value == null) {
            RuntimeChecks.throwUninitializedProperty("mySelf");
            throw null;
        } else {
            return value;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Every concrete subclass must implement DialogContext, or this cast throws
        // ClassCastException during onCreate.
        this.self = (DialogContext) this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Iterable<ResultLauncher<Intent>> launchers = this.activityResultLaunchers;
        if (launchers != null) {
            Iterator<ResultLauncher<Intent>> iterator = launchers.iterator();

            while(iterator.hasNext()) {
                ResultLauncher<Intent> launcher = iterator.next();
                launcher.reset();
            }
        }

    }

    public final ResultLauncher<Intent> registerActivityResult(UnaryFunction<? super ActivityResult, VoidValue> onActivityResult) {
        RuntimeChecks.checkParameterNotNull(onActivityResult, "onActivityResult");
        // AndroidX requires this registration before the activity is started; the caller's
        // function is wrapped in a ResultCallback.
        ResultLauncher launcher = this.registerForActivityResult(new IntentPassthroughContract(), new PreferenceBaseActivity$ResultCallback(onActivityResult));
        RuntimeChecks.checkExpressionNotNull(launcher, "registerForActivityResul\u2026ivityResult(it)\n        }");
        List<ResultLauncher<Intent>> launchers;
        // The list is created on the first registration, so it stays null, and onDestroy skips it,
        // when nothing was registered.
        if ((launchers = this.activityResultLaunchers) == null) {
            launchers = new ArrayList<>();
        }

        this.activityResultLaunchers = launchers;
        this.activityResultLaunchers.add(launcher);
        return launcher;
    }

    public final AppPreferences getAppPreferences() {
        return (AppPreferences)this.preferencesLazy.getValue();
    }
}
