/*
 * Opens a category picker from either an activity or a fragment. show$default first fills in
 * default arguments according to a bitmask, then finds a lifecycle coroutine scope and a window
 * context from whichever host is present. It then launches CategoryPickerLauncher on the IO
 * dispatcher with the book id, the texts, the none-category flag and the selection callback. The
 * database is obtained lazily from Koin's root scope through DatabaseInjection, in synchronized
 * lazy mode.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import dalvivan.me.base.database.YiYuDatabase;

/**
 * Opens the category picker dialog.
 */
public final class CategoryPicker implements KoinComponent {

    public static final CategoryPicker INSTANCE = new CategoryPicker();
    /**
     * Computed by DatabaseInjection on first access, with no qualifier and no parameters.
     */
    public static final LazyValue database =
            CoroutineUtils.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new DatabaseInjection(INSTANCE, null, null));
    public static int selectedCategory;

    /** Lazily resolves the {@link YiYuDatabase} instance. */
    private static final class DatabaseInjection extends Lambda implements NullaryFunction {
        public final KoinComponent $this_inject;
        public final Qualifier $qualifier;
        public final NullaryFunction $parameters;

        @Override
        public final Object invoke() {
            KoinScope scope = $this_inject.getScope();
            Qualifier qualifier = $qualifier;
            NullaryFunction parameters = $parameters;
            // Resolves YiYuDatabase from the registry's root scope rather than from a nested
            // scope, forwarding the stored qualifier and parameters.
            return scope.scopeRegistry.getRootScope().get(Reflection.getOrCreateKotlinClass(YiYuDatabase.class),
                    qualifier, parameters);
        }

        public DatabaseInjection(KoinComponent component, Qualifier qualifier, NullaryFunction parameters) {
            super(0);
            $this_inject = component;
            $qualifier = qualifier;
            $parameters = parameters;
        }
    }

    /**
     * Shows the category picker; set bits of {@code mask} replace the matching arguments with their defaults.
     */
    public static void show$default(final CategoryPicker picker, final ComponentActivity componentActivity,
            final Fragment fragment, final int emptyTextId, final int noneCategoryTextId,
            final boolean withNoneCategory, int bookId, final UnaryFunction onSelect,
            final int mask) {
        Context noContext = null;
        ComponentActivity activity;
        // Each mask bit stands for one argument. For example, mask 0x24 keeps the hosts but uses
        // the default empty text and the current book id.
        if ((mask & 1) != 0) {
            activity = null;
        } else {
            activity = componentActivity;
        }
        Fragment hostFragment;
        if ((mask & 2) != 0) {
            hostFragment = null;
        } else {
            hostFragment = fragment;
        }
        // Bit 8 is never checked, so noneCategoryTextId is always used exactly as passed.
        int emptyText = (mask & 4) != 0 ? R.string.category_choose : emptyTextId;
        boolean withNone = (mask & 0x10) != 0 ? true : withNoneCategory;
        // When bit 0x20 is set, the bookId argument is ignored and the book currently selected in
        // AppSettings is used instead.
        if ((mask & 0x20) != 0) {
            AppSettings settings = AppSettings.instance;
            bookId = AppSettings.getCurrentBookId();
        }
        Intrinsics.checkNotNullParameter(onSelect, "onSelect");
        LifecycleCoroutineScope scope;
        // The activity's scope takes priority; the fragment is used only when there is no activity
        // or it yields no scope.
        if (activity == null || (scope = LifecycleOwnerKt.getLifecycleScope(activity)) == null) {
            if (hostFragment != null) {
                scope = LifecycleOwnerKt.getLifecycleScope(hostFragment);
            } else {
                scope = null;
            }
        }
        // Reached when neither host supplied a scope, such as both being null or both being masked
        // by bits 1 and 2.
        if (scope == null) {
            throw new IllegalArgumentException(
                    "error coroutine scope, can not open CategoryPicker");
        }
        final Context context;
        if (activity != null) {
            context = activity;
        } else {
            // A fragment that is not attached returns no context, and the check below then rejects
            // it.
            context = hostFragment != null ? hostFragment.getContext() : noContext;
        }
        if (context == null) {
            throw new IllegalArgumentException(
                    "error window context, can not open CategoryPicker");
        }
        Intrinsics.checkNotNullExpressionValue(context,
                "componentActivity\n      \u2026not open CategoryPicker\")");
        DispatcherProvider dispatchers = AppDispatchers.INSTANCE;
        // Loading runs off the main thread on the IO dispatcher; the launcher receives everything
        // it needs to build and show the dialog.
        CoroutineUtils.launch$default(scope, IoDispatcher.INSTANCE, null,
                new CategoryPickerLauncher(bookId, noneCategoryTextId, context, emptyText,
                        withNone, onSelect, null), 2, null);
    }

    @Override
    public KoinScope getScope() {
        // Components are resolved from the global Koin application.
        return KoinContext.getKoinApplication();
    }
}
