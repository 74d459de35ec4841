/*
 * Immutable value for a list row, holding its label, checked state, kind and action, all fixed at
 * construction.
 */
package dalvivan.me.lightbookkeeping;

public final class ListItem {
    public final FlurryConfigProvider.PlayServicesStatus kind;

    public final ValidationResult action;

    public final boolean checked;

    public final String label;

    public ListItem(String string, boolean checked, FlurryConfigProvider.PlayServicesStatus listItemKind, ValidationResult action) {
        this.label = string;
        this.checked = checked;
        this.kind = listItemKind;
        this.action = action;
    }
}
