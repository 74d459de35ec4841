/*
 * Handles clicks on the app-settings entries and picks the action from the kind value fixed at
 * construction. Kinds 0, 1 and 3 open the same in-app web route with a localized title and a page
 * address. Kind 0 also stores in the app preferences that the guide was opened and clears its red
 * notice. Kind 2 builds a bottom-sheet dialog of open-source credits and binds it to the
 * activity's lifecycle, and kind 4 starts the About screen with an explicit Intent. The activity
 * is held as a plain Object and cast to AppSettingsActivity inside each case.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Intent;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;

import dalvivan.me.settings.ui.settings.AboutActivity;
import com.afollestad.materialdialogs.LayoutMode;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.bottomsheets.BottomSheet;
import com.afollestad.materialdialogs.lifecycle.LifecycleExtKt;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.alibaba.android.arouter.launcher.ARouter;
import dalvivan.me.settings.ui.settings.AppSettingsActivity;

/**
 * 应用内设置项点击监听器
 */
public final class SettingsItemClickListener implements View.OnClickListener {
    /**
     * Picks which settings entry this listener serves. Only 0 to 4 are handled, and the case order
     * in the switch (0, 2, 1, 3, 4) has no effect on which branch runs.
     */
    public final int kind;
    /**
     * Kept untyped, so a wrong type is not caught at construction. Each case casts it to
     * AppSettingsActivity, so passing any other object fails with ClassCastException only when the
     * entry is clicked.
     */
    public final Object activity;

    public SettingsItemClickListener(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Exactly one branch runs per click, and each ends with break, so a click never triggers
        // two actions.
        switch (kind) {
            // 使用指南
            case 0:
                // The title comes from a string resource, so the web screen's heading follows the
                // app's language.
                String title = ((AppSettingsActivity) activity).getString(R.string.settings_app_user_guide);
                // Cases 0, 1 and 3 build this route with the same two extra keys and differ only
                // in the title and URL values. navigation() is called last, after both extras are
                // set.
                ARouter.getInstance().build("/base/NWAct")
                        .withString("KEY_WEB_TITLE", title)
                        .withString("KEY_WEB_URL", "https://guide.ledger-app.example/")
                        .navigation();

                // Any stored value other than 1, such as 0, counts as not yet seen. Once 1 is
                // written, later clicks skip this block, so the preference write and the notice
                // clearing happen only once per stored flag.
                if (((AppSettingsActivity) activity).getAppPreferences().getNoticeFuncGuide() != 1) {
                    ((AppSettingsActivity) activity).getAppPreferences().setNoticeFuncGuide(1);
                    // The red notice is cleared after the flag is stored, so it matches the saved
                    // preference.
                    ViewBinding binding = ((AppSettingsActivity) activity).binding;
                    ((ItemsLayoutBinding) binding).itemOne.setTitleRedNotice(false);
                }
                break;
            // 鸣谢
            case 2:
                // WRAP_CONTENT lets the bottom sheet size itself to the credits list rather than a
                // fixed height.
                MaterialDialog dialog = new MaterialDialog(((AppSettingsActivity) activity), new BottomSheet(LayoutMode.WRAP_CONTENT));
                // The list uses double-brace initialization: an anonymous ArrayList subclass whose
                // initializer block adds every entry. It is created inside an instance method, so
                // it also keeps a reference to this listener.
                DialogListExtKt.customListAdapter(dialog, new OpenSourceAdapter(
                                new ArrayList<OpenSourceItem>() {
                                    {
                                        // Each entry is built from a name, a description and a
                                        // link, and entries are added to the list in the order
                                        // written here.
                                        add(new OpenSourceItem("Material Design", "Google material design(androidx).",
                                                "https://github.com/material-components/material-components-android"));
                                        add(new OpenSourceItem("Room", "Fluent SQLite database access by Google.",
                                                "https://developer.android.google.cn/jetpack/androidx/releases/room"));
                                        add(new OpenSourceItem("Work Manager",
                                                "Makes it easy to schedule deferrable, asynchronous tasks by Google.",
                                                "https://developer.android.google.cn/jetpack/androidx/releases/work"));
                                        add(new OpenSourceItem("Koin",
                                                "A pragmatic lightweight dependency injection framework for Kotlin developers.",
                                                "https://github.com/InsertKoinIO/koin"));
                                        add(new OpenSourceItem("Coroutines",
                                                "kotlinx.coroutines is a rich library for coroutines developed by JetBrains. It contains a number of high-level coroutine-enabled primitives that this guide covers, including launch, async and others.",
                                                "https://github.com/Kotlin/kotlinx.coroutines"));
                                        add(new OpenSourceItem("LifeCycles",
                                                "Lifecycle-aware components perform actions in response to a change in the lifecycle status of another component, such as activities and fragments. These components help you produce better-organized, and often lighter-weight code, that is easier to maintain.",
                                                "https://developer.android.google.cn/jetpack/androidx/releases/lifecycle"));
                                        add(new OpenSourceItem("LiveData",
                                                "LiveData is an observable data holder class. Unlike a regular observable, LiveData is lifecycle-aware, meaning it respects the lifecycle of other app components, such as activities, fragments, or services. This awareness ensures LiveData only updates app component observers that are in an active lifecycle state.",
                                                "https://developer.android.google.cn/jetpack/androidx/releases/lifecycle"));
                                        add(new OpenSourceItem("ViewModel",
                                                "The ViewModel class is designed to store and manage UI-related data in a lifecycle conscious way. The ViewModel class allows data to survive configuration changes such as screen rotations.",
                                                "https://developer.android.google.cn/jetpack/androidx/releases/lifecycle"));
                                        add(new OpenSourceItem("RxAndroid", "RxJava bindings for Android.",
                                                "https://github.com/ReactiveX/RxAndroid"));
                                        add(new OpenSourceItem("RxKotlin", "RxKotlin is a lightweight library that adds convenient extension functions to RxJava. You can use RxJava with Kotlin out-of-the-box, but Kotlin has language features (such as extension functions) that can streamline usage of RxJava even more. RxKotlin aims to conservatively collect these conveniences in one centralized library, and standardize conventions for using RxJava with Kotlin.",
                                                "https://github.com/ReactiveX/RxKotlin"));
                                        add(new OpenSourceItem("RxBinding", "RxJava binding APIs for Android's UI widgets.",
                                                "https://github.com/JakeWharton/RxBinding"));
                                        add(new OpenSourceItem("Retrofit", "Type-safe HTTP client for Android and Java by Square, Inc.",
                                                "https://github.com/square/retrofit"));
                                        add(new OpenSourceItem("MPAndroidChart", "⚡ A powerful & easy to use chart library for Android ⚡",
                                                "https://github.com/PhilJay/MPAndroidChart"));
                                        add(new OpenSourceItem("BaseRecyclerViewAdapterHelper", "Powerful and flexible RecyclerView Adapter.",
                                                "https://github.com/CymChad/BaseRecyclerViewAdapterHelper"));
                                        add(new OpenSourceItem("Lottie", "Render After Effects animations natively on Android and iOS, Web, and React Native.",
                                                "https://github.com/airbnb/lottie-android"));
                                        add(new OpenSourceItem("ARouter", "\uD83D\uDCAA A framework for assisting in the renovation of Android componentization.",
                                                "https://github.com/alibaba/ARouter"));
                                        add(new OpenSourceItem("CalendarView", "An elegant, highly customized and high-performance Calendar Widget on Android.",
                                                "https://github.com/huanghaibin-dev/CalendarView"));
                                        add(new OpenSourceItem("SmartRefreshLayout", "SmartRefreshLayout's goal is to build a strong, stable and mature pull-down refresh layout framework, and to integrate all kinds of cool, diverse, practical and beautiful Headers and Footers.",
                                                "https://github.com/scwang90/SmartRefreshLayout"));
                                        add(new OpenSourceItem("LiveEventBus", "LiveEventBus is an Android message bus based on LiveData with lifecycle awareness.",
                                                "https://github.com/JeremyLiao/LiveEventBus"));
                                        add(new OpenSourceItem("material-dialogs", "\uD83D\uDE0D A beautiful, fluid, and extensible dialogs API for Kotlin & Android.",
                                                "https://github.com/afollestad/material-dialogs"));
                                        add(new OpenSourceItem("Compressor", "Compressor is a lightweight and powerful android image compression library. Compressor will allow you to compress large photos into smaller sized photos with very less or negligible loss in quality of the image.",
                                                "https://github.com/zetbaitsu/Compressor"));
                                        // This entry passes an empty string as the description,
                                        // whereas the next two pass null.
                                        add(new OpenSourceItem("Book cover from 「Icons8」 for free.", "", "https://icons8.cn/"));
                                        // These two entries use the four-argument constructor with
                                        // a null description and a trailing 2, unlike the
                                        // three-argument entries above.
                                        add(new OpenSourceItem("Illustration by Mira Holt from Icons8", null, "https://icons8.cn/", 2));
                                        add(new OpenSourceItem("Illustration by Lena Voss from Icons8", null, "https://icons8.cn/", 2));
                                        add(new OpenSourceItem("Some Icons are from 「IconFont」 for free.", "", "https://www.iconfont.cn/"));
                                    }
                                }), null);
                AppSettingsActivity baseActivity = (AppSettingsActivity) activity;
                int defaultCode = AppSettingsActivity.DEFAULT_CODE;
                // Ties the dialog to the activity's lifecycle so the library dismisses it when the
                // activity is destroyed, instead of leaving it attached to a dead window.
                LifecycleExtKt.lifecycleOwner(dialog, baseActivity);
                // Shown only after the adapter and lifecycle owner are set, so the sheet opens
                // with its full content and its lifecycle binding in place.
                dialog.show();
                break;
            // 更新记录
            case 1:
                // Same web-route pattern as the guide, but no preference flag or red notice is
                // touched here.
                String logTitle = ((AppSettingsActivity) activity).getString(R.string.settings_app_update_log);
                ARouter.getInstance().build("/base/NWAct")
                        .withString("KEY_WEB_TITLE", logTitle)
                        .withString("KEY_WEB_URL", "https://guide.ledger-app.example/other/changelog")
                        .navigation();
                break;
            // 应用权限声明
            case 3:
                // Opens the permission statement page through the shared web route, with its own
                // localized title.
                String permStatementTitle = ((AppSettingsActivity) activity).getString(R.string.settings_app_permission_statement);
                ARouter.getInstance().build("/base/NWAct")
                        .withString("KEY_WEB_TITLE", permStatementTitle)
                        .withString("KEY_WEB_URL", "https://guide.ledger-app.example/other/permissions")
                        .navigation();
                break;
            // 关于
            case 4:
                // Unlike the other entries, About is opened with a plain explicit Intent on the
                // activity, not through the router.
                Intent aboutIntent = new Intent((AppSettingsActivity) activity, AboutActivity.class);
                ((AppSettingsActivity) activity).startActivity(aboutIntent);
                break;
            default:
                // Any kind outside 0 to 4 reaches this line and ends the click with a
                // NullPointerException.
                throw null;
        }
    }

}
