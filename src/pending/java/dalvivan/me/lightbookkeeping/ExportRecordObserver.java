/*
 * Observes the list of records chosen for export. For each new list it shares the list through a
 * mutable reference, shows the record count in the page title, and starts an export task on the
 * page's lazily created view model.
 */
package dalvivan.me.lightbookkeeping;

import androidx.lifecycle.Observer;

import java.util.List;

import dalvivan.me.sync.ui.exportdata.Out;

public final class ExportRecordObserver implements Observer {

    public final MutableRef listRef;

    public final Out exportPage;

    public ExportRecordObserver(MutableRef mutableRef, Out out) {
        this.listRef = mutableRef;
        this.exportPage = out;
    }

    @Override
    public final void onChanged(Object obj) {
        List list = (List) obj;
        int i = Out.defaultFlag;
        NullChecks.checkNotNull(list);
        // Storing the list in the shared reference lets other code holding the same reference read
        // the latest list.
        this.listRef.element = list;
        Object[] objArr = new Object[1];
        objArr[0] = Integer.valueOf(list.size());
        Out out = this.exportPage;
        BaseActivity5.setTitleText(out, 0, out.getString(ExportStrings.export_record_count, objArr), 1);
        LazyValue lazyValue = (LazyValue) out.viewModelLazy;
        ExportViewModel viewModel = (ExportViewModel) lazyValue.getValue();
        // Export type 0 is passed to the task as a true flag, and any other type as false.
        boolean z = out.exportType == 0;
        viewModel.getClass();
        // Runs the export in the view model's task scope, with a separate handler for errors.
        ViewModelTasks.launch(viewModel, new ExportRecordsTask(list, viewModel, z, null), new ExportErrorHandler(null), 12);
    }
}
