/*
 * Immutable pairing of a name with a selected flag.
 */
package dalvivan.me.lightbookkeeping;

public final class SelectionState {
   public final boolean selected;
   public final String name;

   public SelectionState(String name, boolean selected) {
      super();
      this.name = name;
      this.selected = selected;
   }
}
