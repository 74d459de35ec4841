/*
 * Page callback for a MaterialDialog custom page: given a page number, it applies the selection
 * state again through DialogUtils.applySelection, passing whether an initial selection was
 * supplied and the selection callback.
 */
package dalvivan.me.lightbookkeeping;

public final class PageSelectionHandler extends LambdaBase implements UnaryFunction {

    public final MaterialDialog $this_setupCustomPage;

    public final Integer $initialSelection;

    public final Function2 $selection;

    public PageSelectionHandler(MaterialDialog materialDialog, Integer num, Function2 function2) {
        super(1);
        this.$this_setupCustomPage = materialDialog;
        this.$initialSelection = num;
        this.$selection = function2;
    }

    @Override
    public Object invoke(Object obj) {
        // The boxed page number is read through Number, so any Number subtype is accepted; the
        // result is always Unit.
        invoke(((Number) obj).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(int page) {
        DialogUtils.applySelection(this.$this_setupCustomPage, this.$initialSelection != null, this.$selection);
    }
}
