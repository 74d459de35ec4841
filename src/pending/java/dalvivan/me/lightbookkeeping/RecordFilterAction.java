/*
 * A callback whose behaviour depends on the constructor that built it. The record-list variant
 * (type 0) takes a list of RecordInfo and submits it to the screen's view model, either whole or
 * filtered to the records whose asset id equals the stored id. The template variant (type 1)
 * ignores the incoming View and opens the template screen's asset picker for the stored id.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import dalvivan.me.base.database.forlist.RecordInfo;
import dalvivan.me.bookkeeping.ui.recordlist.RecordListAct;
import dalvivan.me.bookkeeping.ui.template.TemplateAddEditActivity;

public final class RecordFilterAction implements ValueCallback {
    /**
     * The value is 0 or 1 and is fixed by the constructor, and invoke casts both activity and
     * argument according to it.
     */
    public final int type;
    public final long id;
    public final BaseActivity activity;

    public RecordFilterAction(long j, RecordListAct recordListAct) {
        this.type = 0;
        this.id = j;
        this.activity = recordListAct;
    }

    public RecordFilterAction(TemplateAddEditActivity templateAddEditActivity, long j) {
        this.type = 1;
        this.activity = templateAddEditActivity;
        this.id = j;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.type;
        long j = this.id;
        BaseActivity baseActivity = this.activity;
        switch (i) {
            case 0:
                RecordListAct recordListAct = (RecordListAct) baseActivity;
                List<RecordInfo> list = (List) obj;
                // -1 shows the records of every asset
                if (j == -1) {
                    RecordListViewModel viewModel = recordListAct.getViewModel();
                    viewModel.submitRecords(list);
                } else {
                    RecordListViewModel viewModel2 = recordListAct.getViewModel();
                    Iterable iterable = (Iterable) list;
                    // For example, with id 5 and records for assets 5, 7 and 5, the two asset-5
                    // records are submitted in their original order. An empty list, or no match,
                    // submits an empty list.
                    ArrayList arrayList = new ArrayList();
                    for (Object item : iterable) {
                        if (((RecordInfo) item).getRecord().getAssetId() == j) {
                            arrayList.add(item);
                        }
                    }
                    viewModel2.submitRecords(arrayList);
                }
                return Unit.INSTANCE;
            default:
                TemplateAddEditActivity templateAddEditActivity = (TemplateAddEditActivity) baseActivity;
                View view = (View) obj;
                TemplateAddEditActivity.showAssetPicker(templateAddEditActivity, j, true);
                return Unit.INSTANCE;
        }
    }
}
