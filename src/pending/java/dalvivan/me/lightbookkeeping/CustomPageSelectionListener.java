/*
 * One-argument function that captures a dialog, an optional initial selection and a two-argument
 * selection callback. When invoked, it ignores the page index it receives and calls
 * DialogUtils.showCustomPage with whether an initial selection was given.
 */
package dalvivan.me.lightbookkeeping;

public final class CustomPageSelectionListener extends LambdaBase implements Function1 {

    public final MaterialDialog $this_setupCustomPage;
    public final Integer $initialSelection;
    public final Function2 $selection;

    public CustomPageSelectionListener(MaterialDialog dialog, Integer initialSelection, Function2 selection) {

        super(1);
        this.$this_setupCustomPage = dialog;
        this.$initialSelection = initialSelection;
        this.$selection = selection;
    }

    /**
     * The page index it is ignored; only the captured values are passed on.
     */
    public final void invoke(int it) {
        DialogUtils.showCustomPage(this.$this_setupCustomPage, this.$initialSelection != null, this.$selection);
    }

    @Override
    public Object invoke(Object page)
    {
        // The bridge unboxes a Number, so any other argument type throws.
        this.invoke(((Number)page).intValue());
        return Unit.INSTANCE;
    }
}
