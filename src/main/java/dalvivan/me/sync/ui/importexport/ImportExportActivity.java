/*
 * Builds a page from two sections: export items for Excel and JSON in the center container, and
 * import items for a guide and platform management in the page container. Export clicks are
 * throttled and open a confirmation dialog, and only its positive button hands off to the Excel or
 * JSON export callback. The view model's loading and exportFile live data then drive the loading
 * indicator and the final toast. That toast finishes the activity, and on success the exported
 * file is also shared. initView reads both bindings and fails if either is null, so it needs
 * inflateBinding and createBinding to have filled them first.
 */
package dalvivan.me.sync.ui.importexport;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.io.File;
import java.util.List;

import dalvivan.me.base.view.listitem.CompositeItem;
import dalvivan.me.base.view.listitem.CompositeItemGroupContainer;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;
import dalvivan.me.lightbookkeeping.BackupStringResources;
import dalvivan.me.lightbookkeeping.BaseTopViewActivity;
import dalvivan.me.lightbookkeeping.ImportComponentBinding;
import dalvivan.me.lightbookkeeping.CoordinateMode;
import dalvivan.me.lightbookkeeping.CoroutineUtils;
import dalvivan.me.lightbookkeeping.ImportExportModule;
import dalvivan.me.lightbookkeeping.DrawableResources;
import dalvivan.me.lightbookkeeping.ErrorViewModel;
import dalvivan.me.lightbookkeeping.ExportExcelCallback;
import dalvivan.me.lightbookkeeping.ExportJsonCallback;
import dalvivan.me.lightbookkeeping.ExportPaths;
import dalvivan.me.lightbookkeeping.FunctionCompositeBinding;
import kotlin.jvm.internal.Intrinsics;
import dalvivan.me.lightbookkeeping.LayoutIds;
import dalvivan.me.lightbookkeeping.ViewIds;
import kotlin.Lazy;
import org.koin.core.module.Module;
import kotlin.LazyThreadSafetyMode;
import dalvivan.me.lightbookkeeping.ToastUtil;
import com.jakewharton.rxbinding3.view.RxView;
import dalvivan.me.lightbookkeeping.ClickThrottle;
import kotlin.Unit;
import dalvivan.me.lightbookkeeping.ViewModelInitializer;
import dalvivan.me.lightbookkeeping.UiUtilsKt;
import dalvivan.me.lightbookkeeping.WebNavigator;

/**
 * Page for exporting bookkeeping data and reaching the import tools.
 */
@Route(path = "/sb/IEAct")
public final class ImportExportActivity extends BaseTopViewActivity {

    /**
     * This value is handed to the base class unchanged through getCoordinateMode.
     */
    public final CoordinateMode coordinateMode11 = CoordinateMode.COORDINATE_AUTO;

    /**
     * The Koin module list returned by getItems holds only the database module.
     */
    public final List<Module> items11 = CoroutineUtils.listOf(ImportExportModule.databaseModule);

    /**
     * With SYNCHRONIZED mode the view model is created once, on the first getViewModel call, and
     * every later call returns that same instance.
     */
    public final Lazy viewModelLazy = CoroutineUtils.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ViewModelInitializer(this, null, null));

    public final ErrorViewModel getViewModel() {
        return (ErrorViewModel)viewModelLazy.getValue();
    }



    @Override
    public void onDataReady() {
        // Each loading value shows or hides the loading indicator. The Intrinsics check throws if
        // the live data ever emits null.
        getViewModel().loading.observe(this, (loading) -> {
            Intrinsics.checkNotNullExpressionValue(loading, "it");
            showLoading(loading, -1);
        });
        getViewModel().exportFile.observe(this, (result) -> {
            // Both outcomes end the activity after a toast. Only success also shares the file, and
            // only when the result carries one.
            if (result.success) {
                Activity activity = this;
                String message = getString(BackupStringResources.export_success);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.export_success)");
                ToastUtil.finishActivityAfterToast(activity, message);
                File exportFile = result.data;
                if (exportFile != null) {
                    // The share is launched after the finish request, from the activity that is
                    // finishing.
                    UiUtilsKt.shareFile(exportFile, this);
                }
            } else {
                Activity activity = this;
                // The failure text formats result.message into the export_failed string, so the
                // user sees the reason.
                String message = getString(BackupStringResources.export_failed, result.message);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.export_failed, result.message)");
                ToastUtil.finishActivityAfterToast(activity, message);
            }

        });
    }

    @Override
    public ViewBinding inflateBinding() {
        LayoutInflater inflater = getLayoutInflater();
        ViewGroup container = this.getCenterContainer();
        // The layout is inflated with attachToRoot false and then added by hand, which puts the
        // export section in the center container.
        View view = inflater.inflate(LayoutIds.export_component, container, false);
        container.addView(view);
        // The variable i always holds the ID of the last lookup, so when a view is missing the
        // exception names the first item not found. For example, if the Excel item exists but the
        // JSON item does not, the message names itemExport2Json.
        int i = ViewIds.itemExport2Excel;
        CompositeItem itemExport2Excel = (CompositeItem)view.findViewById(i);
        if (itemExport2Excel != null) {
            i = ViewIds.itemExport2Json;
            CompositeItem itemExport2Json = (CompositeItem)view.findViewById(i);
            if (itemExport2Json != null) {
                // The layout root must be a CompositeItemGroupContainer, or this cast throws
                // ClassCastException.
                FunctionCompositeBinding binding = new FunctionCompositeBinding((CompositeItemGroupContainer)view, itemExport2Excel, itemExport2Json);

                Intrinsics.checkNotNullExpressionValue(binding, "ExportComponentBinding.i\u2026tTopViewRootView(), true)");
                return binding;
            }
        }

        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }



    @Override
    public CoordinateMode getCoordinateMode() {
        return this.coordinateMode11;
    }


    @Override
    public List<Module> getItems() {
        return this.items11;
    }





    @Override
    public ViewBinding createBinding() {
        LayoutInflater inflater = getLayoutInflater();
        ViewGroup container = this.getPageContainer();
        // This is the same pattern as inflateBinding, but the import layout goes into the page
        // container and its root must be a LinearLayout.
        View view = inflater.inflate(LayoutIds.import_component, container, false);
        container.addView(view);
        int i = ViewIds.stripItemImportGuide;
        CompositeItem stripItemImportGuide = (CompositeItem)view.findViewById(i);
        if (stripItemImportGuide != null) {
            i = ViewIds.stripItemImportManage;
            CompositeItem stripItemImportManage = (CompositeItem)view.findViewById(i);
            if (stripItemImportManage != null) {
                ImportComponentBinding binding = new ImportComponentBinding((LinearLayout)view, stripItemImportGuide, stripItemImportManage);

                Intrinsics.checkNotNullExpressionValue(binding, "ImportComponentBinding.i\u2026eContentRootView(), true)");
                return binding;
            }
        }

        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }








    @Override
    public void initView() {
        // topViewBinding holds the FunctionCompositeBinding built by inflateBinding, and its
        // firstItem is the Excel entry. checkNotNull throws if the binding is not set yet.
        ViewBinding exportComponentBinding = this.topViewBinding;
        Intrinsics.checkNotNull(exportComponentBinding);
        CompositeItem itemExport2Excel = ((FunctionCompositeBinding)exportComponentBinding).firstItem;
        Intrinsics.checkNotNullExpressionValue(itemExport2Excel, "selfTopViewVB.itemExport2Excel");

        // Asks for confirmation before exporting to Excel
        addDisposable(ClickThrottle.throttleFirstClick(RxView.clicks(itemExport2Excel), () -> {
            Activity activity = ImportExportActivity.this;
            MaterialDialog dialog = new MaterialDialog(ImportExportActivity.this, ModalDialog.INSTANCE);
            dialog.title(BackupStringResources.tip, null);
            // The confirmation text formats the export directory into the message, so the user
            // sees where the file will be written.
            String confirmText = activity.getString(BackupStringResources.export_confirm, ExportPaths.EXPORT_DIR);
            dialog.message(null, confirmText, null);
            dialog.negativeButton(BackupStringResources.cancel, null, null);
            // Export starts only from this callback; the negative button has no action.
            dialog.positiveButton(BackupStringResources.export_text, null, new ExportExcelCallback(ImportExportActivity.this));
            dialog.show();
            return Unit.INSTANCE;
        }));

        ViewBinding exportComponentBinding1 = this.topViewBinding;
        Intrinsics.checkNotNull(exportComponentBinding1);
        // secondItem is the JSON entry. Its dialog matches the Excel one except for the export
        // callback.
        CompositeItem itemExport2Json = ((FunctionCompositeBinding)exportComponentBinding1).secondItem;
        Intrinsics.checkNotNullExpressionValue(itemExport2Json, "selfTopViewVB.itemExport2Json");

        // Asks for confirmation before exporting to JSON
        addDisposable(ClickThrottle.throttleFirstClick(RxView.clicks(itemExport2Json), () -> {
            Activity activity = ImportExportActivity.this;
            MaterialDialog dialog = new MaterialDialog(ImportExportActivity.this, ModalDialog.INSTANCE);
            dialog.title(BackupStringResources.tip, null);
            String confirmText = activity.getString(BackupStringResources.export_confirm, ExportPaths.EXPORT_DIR);
            dialog.message(null, confirmText, null);
            dialog.negativeButton(BackupStringResources.cancel, null, null);
            dialog.positiveButton(BackupStringResources.export_text, null, new ExportJsonCallback(ImportExportActivity.this));
            dialog.show();
            return Unit.INSTANCE;
        }));

        // The import items use plain, unthrottled listeners. Mode 0 on the manage item opens the
        // platform manager, and mode 1 on the guide item opens the guide web page.
        ViewBinding importBinding = this.binding;
        Intrinsics.checkNotNull(importBinding);
        ((ImportComponentBinding)importBinding).secondItem.setOnClickListener(new ImportExportClickListener(0, this));
        ((ImportComponentBinding)importBinding).firstItem.setOnClickListener(new ImportExportClickListener(1, this));


    }


    @Override
    public void restoreState(Bundle savedInstanceState) {
        // savedInstanceState is not read here; this method only sets the title and the help icon.
        setTopTitle(BackupStringResources.export_import);
        // The help icon opens the same title and guide address as the guide item, but through
        // WebNavigator.openUrl instead of building the route directly.
        setTitleRightIcon(DrawableResources.ic_question_help, (it) -> {
            Intrinsics.checkNotNullParameter(it, "it");
            String address = "https://guide.bookkeeping.example/datamanage/importandexport";
            String ttString = ImportExportActivity.this.getString(BackupStringResources.export_import);
            Intrinsics.checkNotNullExpressionValue(ttString, "getString(R.string.export_import)");
            Intrinsics.checkNotNullParameter(ttString, "webTitle");
            Intrinsics.checkNotNullParameter(address, "url");
            WebNavigator.openUrl(ttString, address);
            return Unit.INSTANCE;
        });
    }



    public static final int INITIAL_POSITION = 0;
}
