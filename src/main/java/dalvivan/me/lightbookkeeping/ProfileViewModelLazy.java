/*
 * A no-argument Kotlin function that returns a ProfileViewModel for a ProfileActivity through
 * Koin. It takes Koin's root scope from the activity and describes the wanted class with the given
 * qualifier and parameter supplier. It then lets Koin pick a ViewModelProvider factory and
 * resolves the instance through a provider bound to the activity's ViewModelStore. The store
 * therefore keeps one model across repeated calls.
 */
package dalvivan.me.lightbookkeeping;

import androidx.lifecycle.ViewModelProvider;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.androidx.viewmodel.ViewModelParameter;
import org.koin.androidx.viewmodel.ViewModelResolverKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import dalvivan.me.settings.ui.user.profile.ProfileActivity;

/**
 * Koin's viewModel() for the profile screen: the ProfileViewModel held by the activity's
 * ViewModelStore, made from the Koin definitions on first use.
 */
public final class ProfileViewModelLazy extends Lambda<ProfileViewModel> implements Function0<ProfileViewModel> {
    public final ProfileActivity activity;
    public final Qualifier qualifier;
    public final Function0<? extends ParametersHolder> parameters;

    public ProfileViewModelLazy(ProfileActivity activity, Qualifier qualifier, Function0<? extends ParametersHolder> parameters) {
        super(0);
        this.activity = activity;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public ProfileViewModel invoke() {
        // Resolves from the root scope, so the definitions come from the modules loaded into Koin
        // globally rather than from an activity scope.
        Scope scope = ComponentCallbackExtKt.getKoin(activity).getScopeRegistry().getRootScope();
        ViewModelParameter<ProfileViewModel> parameter = new ViewModelParameter<>(
                JvmClassMappingKt.getKotlinClass(ProfileViewModel.class), qualifier, null, parameters, activity, null);
        ViewModelProvider.Factory factory = ViewModelResolverKt.pickFactory(scope, parameter);
        // Because the model lives in the activity's ViewModelStore, it survives configuration
        // changes just as that store does.
        return ViewModelResolverKt.resolveInstance(new ViewModelProvider(activity.getViewModelStore(), factory), parameter);
    }
}
