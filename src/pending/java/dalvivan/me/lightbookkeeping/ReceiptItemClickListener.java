/*
 * Opens a selection popup when the watched view is clicked. onClick builds a non-cancelable
 * SelectionPopup on the host's activity, seeds it with the value held in categoryItem, and hands
 * every stored view, list and holder to a new ReceiptSelectionListener, which handles the choice.
 * Only context and categoryItem are read here; the other fields are kept solely to forward.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import dalvivan.me.base.view.RecordReceiptBarcodeView;

public final class ReceiptItemClickListener implements View.OnClickListener {

    public final ReceiptHost context;
    public final ValueHolder categoryItem;
    public final MutableRef primaryButton;
    public final MutableRef secondaryButton;
    public final List items;
    public final TextView titleView;
    public final TextView amountView;
    public final TextView dateView;
    public final RecordReceiptBarcodeView barcodeView;
    public final LinearLayout rowLayout;
    public final LinearLayout imageLayout;
    public final View anchorView;
    public final View rootView;

    /**
     * Arguments arrive in a different order from the field declarations. ReceiptSelectionListener
     * takes them in this same constructor order, so keep the two argument lists in step.
     */
    public ReceiptItemClickListener(View anchorView, View rootView, LinearLayout rowLayout, LinearLayout imageLayout, TextView titleView, TextView amountView, TextView dateView, List items, RecordReceiptBarcodeView barcodeView, ReceiptHost context, ValueHolder categoryItem, MutableRef primaryButton, MutableRef secondaryButton) {

        this.context = context;
        this.categoryItem = categoryItem;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.items = items;
        this.titleView = titleView;
        this.amountView = amountView;
        this.dateView = dateView;
        this.barcodeView = barcodeView;
        this.rowLayout = rowLayout;
        this.imageLayout = imageLayout;
        this.anchorView = anchorView;
        this.rootView = rootView;
    }

    @Override
    public final void onClick(View it) {
        SelectionPopup builder = new SelectionPopup(this.context.activity);
        // categoryItem.element is read at click time, not at construction, so the popup reflects
        // the latest value in the holder.
        SelectionPopup.setSelectionWithDefaults(builder, this.categoryItem.element, 0, 0, 0, 14);
        builder.cancelable = false;
        // Each click creates a new listener, but it receives the same categoryItem, primaryButton
        // and secondaryButton holder objects. Values it writes into them are therefore seen by
        // this listener on the next click.
        builder.listener = new ReceiptSelectionListener(this.anchorView, this.rootView, this.rowLayout, this.imageLayout, this.titleView, this.amountView, this.dateView, this.items, this.barcodeView, this.context, this.categoryItem, this.primaryButton, this.secondaryButton);
        builder.show();
    }
}
