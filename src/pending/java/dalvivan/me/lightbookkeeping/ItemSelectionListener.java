/*
 * Handles item clicks by selecting the clicked id in the container and remembering it. A second
 * consecutive click on the same id looks up that record and passes it to
 * RecordActions.applyRecord.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import dalvivan.me.base.helper.record.filter.AnalyzeFilter;

public final class ItemSelectionListener implements ItemClickListener {
  public final RecordContainer container;
  public final IntWrapper selection;
  public final SheetDialog recordSource;
  public final Function0 recordTarget;
  public final AnalyzeFilter filter;

  public ItemSelectionListener(RecordContainer container, IntWrapper selection, SheetDialog recordSource, Function0 recordTarget, AnalyzeFilter filter) {
    this.container = container;
    this.selection = selection;
    this.recordSource = recordSource;
    this.recordTarget = recordTarget;
    this.filter = filter;
  }

  @Override
  public final void onItemSelected(BaseItemAdapter adapter, View view, int pos) {
    RecordContainer container = this.container;
    String id = container.ids.get(pos);
    container.select(id);

    // Ids must be numeric strings; otherwise parseInt throws, but only after the container has
    // already selected the id.
    int recordId = Integer.parseInt(id);
    IntWrapper selection = this.selection;

    // -1 means no earlier pick, so a first click never applies a record.
    if (selection.element != -1 && recordId == selection.element) {
      Object action = RecordActions.NONE;
      DateRange2 record = ViewFinder.find(recordId, null);
      RecordActions.applyRecord(this.recordSource, this.recordTarget, this.filter, record);
    }

    // This is updated after the check so that the comparison above sees the previous pick.
    selection.element = recordId;
  }
}
