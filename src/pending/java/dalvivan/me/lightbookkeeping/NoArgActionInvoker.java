/*
 * Groups several zero-argument actions in one class. Each instance pairs a target object with an
 * integer kind, and invoke switches on that kind, casts the target to the type that case expects
 * and acts on it. Cases that only cause a side effect return UnitValue.INSTANCE, while kind 3,
 * kind 6, kind 8 and the default case build and return an object. The target's type must match the
 * kind, or the cast throws ClassCastException.
 */
package dalvivan.me.lightbookkeeping;

import android.app.Activity;
import android.content.Intent;

import androidx.work.impl.WorkDatabase_Impl;

import java.util.Collection;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import dalvivan.me.base.core.AppPreferences;
import dalvivan.me.base.database.YiYuDatabase_Impl;
import dalvivan.me.bookkeeping.ui.tag.TagManageActivity;
import dalvivan.me.settings.ui.lock.PasswordLockActivity;
import dalvivan.me.settings.ui.user.profile.ForgetPasswordActivity;
import dalvivan.me.settings.ui.user.profile.ProfileActivity;

import org.koin.android.scope.ScopeService;
import org.koin.core.error.ScopeAlreadyCreatedException;

public final class NoArgActionInvoker implements NoArgFunction {

    /**
     * Selects the branch in invoke. Values 0 to 8 each have their own case, and any other value,
     * including a negative one, falls to the default.
     */
    public final int kind;
    public final Object target;

    public NoArgActionInvoker(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                ForgetPasswordActivity activity0 = (ForgetPasswordActivity) target;
                activity0.showProgress(true);
                return UnitValue.INSTANCE;

            case 1:
                ManageBookFragment fragment1 = (ManageBookFragment) target;
                fragment1.pendingSave = true;
                return UnitValue.INSTANCE;

            case 2:
                SheetDialog dialog = (SheetDialog) target;
                // The isShowing check makes a repeated call do nothing once the dialog is already
                // dismissed.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                return UnitValue.INSTANCE;

            case 3:
                SingletonSerializer serializer = (SingletonSerializer) target;
                // Builds a descriptor named "kotlin.Unit" of object kind with no child type nodes.
                // Every call creates a new descriptor and a new observer.
                return DescriptorFactory.build(
                        "kotlin.Unit",
                        SerialKinds.ObjectKind.INSTANCE,
                        new TypeNode[0],
                        new ActivityObserver(serializer, 28));

            case 4:
                PasswordLockActivity activity4 = (PasswordLockActivity) target;
                int state4 = activity4.lockMode;
                // Modes 2 and 3 both report RESULT_OK but put different extras, so the caller
                // tells them apart by which key is present. Mode 4 may open a new record instead,
                // and any other mode sets no result before finishing.
                if (state4 == 2) {
                    Intent intent = new Intent();
                    intent.putExtra("RESULT_PASSWORD_SETTLE", 888);
                    activity4.setResult(Activity.RESULT_OK, intent);
                } else if (state4 == 3) {
                    Intent intent4 = new Intent();
                    intent4.putExtra("RESULT_PASSWORD_CANCEL", 777);
                    activity4.setResult(Activity.RESULT_OK, intent4);
                } else if (state4 == 4) {
                    // preferences are created lazily on first use
                    AppPreferences preferences = PreferenceStore.appPreferences;
                    if (preferences == null) {
                        preferences = new AppPreferences();
                        PreferenceStore.appPreferences = preferences;
                    }
                    // A new record is opened only when the quick-record preference is on.
                    if (preferences.getQuickRecord()) {
                        IntentRouter.openNewRecord(null, 0L, 0L, null, 1023);
                    }
                }
                // In any case, always close this Activity
                activity4.finish();
                return UnitValue.INSTANCE;

            case 5:
                ProfileActivity activity5 = (ProfileActivity) target;
                activity5.showProgress(false);
                return UnitValue.INSTANCE;

            case 6:
                ScopeService service6 = (ScopeService) target;
                KoinScope koinScope6;
                // A service that supplies its own Koin container uses it. Otherwise the global
                // instance is required, and calling before it is set throws IllegalStateException.
                if (service6 instanceof KoinProvider) {
                    koinScope6 = ((KoinProvider) service6).getKoin();
                } else {
                    koinScope6 = AppUtils.instance;
                    if (koinScope6 == null) {
                        throw new IllegalStateException("KoinApplication has not been started");
                    }
                }
                String scopeId6 = MoneyFormatter.getScopeId(service6);
                BridgeProvider koinContext = koinScope6.scopeRegistry;
                KoinScope koinScope6_ = koinContext.koin;
                ConcurrentHashMap scopes = koinContext.scopes;
                // This is a get-or-create step: a scope already stored under this service's id is
                // returned unchanged, so repeated calls yield the same scope.
                SingleScope koinScope6__ = (SingleScope) scopes.get(scopeId6);
                if (koinScope6__ == null) {
                    // create a scope for this source and link it to the root scope
                    String scopeId6_1 = MoneyFormatter.getScopeId(service6);
                    Dispatcher scopeQualifier = new Dispatcher(ClassMappers.toKotlinClass(service6.getClass()));
                    koinScope6_.logger.debug("| (+) Scope - id:'" + scopeId6_1 + "' q:'" + scopeQualifier + "'");
                    Set<ScopeQualifier> qualifiers = koinContext.scopeDefinitions;
                    // If the service class's qualifier is missing from the definition set, it is
                    // added first, so a scope can be created even when no definitions were
                    // declared for that class.
                    if (!qualifiers.contains(scopeQualifier)) {
                        koinScope6_.logger.debug("| Scope '" + scopeQualifier + "' not defined. Creating it ...");
                        qualifiers.add(scopeQualifier);
                    }
                    // Checks the map again before creating the scope, and throws
                    // ScopeAlreadyCreatedException if the id is already taken.
                    if (scopes.containsKey(scopeId6_1)) {
                        throw new ScopeAlreadyCreatedException(TextJoiner.join("Scope with id '", scopeId6_1, "' is already created"));
                    }
                    koinScope6__ = new SingleScope(scopeQualifier, scopeId6_1, koinScope6_, 4);
                    koinScope6_.logger.debug("|- Scope source set id:'" + scopeId6_1 + "' -> " + service6);
                    koinScope6__.source = service6;
                    SingleScope[] scopes6 = {koinContext.rootScope};
                    if (koinScope6__.isRoot) {
                        throw new IllegalStateException("Can't add scope link to a root scope");
                    }
                    Collection collection = (Collection) ArrayHelper.asList(scopes6);
                    // Inserting at index 0 places the root scope first in the link list, ahead of
                    // any links already present.
                    koinScope6__.linkedScopes.addAll(0, collection);
                    // The scope is registered only after its source and root link are set, so the
                    // map never holds a half-built scope.
                    scopes.put(scopeId6_1, koinScope6__);
                }
                return koinScope6__;

            case 7:
                TagManageActivity activity = (TagManageActivity) target;
                activity.hasChanges = true;
                return UnitValue.INSTANCE;

            case 8:
                WorkDatabase_Impl workDatabase = (WorkDatabase_Impl) target;
                // Each call wraps the database in a new delegate, and no instance is cached.
                return new WorkDatabaseDelegate(workDatabase);

            default:
                // Every kind not matched above ends up here, so an unexpected kind is handled as
                // this database case.
                YiYuDatabase_Impl yiYuDatabase = (YiYuDatabase_Impl) target;
                return new YiYuDatabaseDelegate(yiYuDatabase);
        }
    }

}
