/*
 * One-argument callback run when a page index is chosen in a MaterialDialog. It ignores a repeat
 * of the current selection. Otherwise it selects that page in the PageSelector and reapplies the
 * dialog's selection state. The boolean result says whether anything changed.
 */
package dalvivan.me.lightbookkeeping;

public final class CustomPageSelection extends LambdaBase implements UnaryFunction {
    public final MaterialDialog $this_setupCustomPage;
    public final PageSelector $viewSet;
    public final Integer $initialSelection;
    public final Function2 $selection;

    public final boolean invoke(int which) {
        Integer selectedIndex = DialogUtils.getSelectedIndex($this_setupCustomPage, true);
        // Example: if the current index is 2, which = 2 returns false with no change, while which
        // = 3 selects page 3 and returns true. A null current index always counts as a change.
        if (selectedIndex != null && which == selectedIndex) {
            return false;
        } else {
            $viewSet.select(which);
            // The second argument is true only when an initial selection was supplied.
            DialogUtils.applySelection($this_setupCustomPage, $initialSelection != null, $selection);
            return true;
        }
    }

    public CustomPageSelection(MaterialDialog dialog, PageSelector pageSelector, Integer initialSelection, Function2 selection) {
        super(1);
        this.$this_setupCustomPage = dialog;
        this.$viewSet = pageSelector;
        this.$initialSelection = initialSelection;
        this.$selection = selection;
    }

    @Override
    public Object invoke(Object which) {
        // Unboxes through Number so any boxed numeric type works, and returns a boxed Boolean.
        return this.invoke(((Number) which).intValue());
    }
}
