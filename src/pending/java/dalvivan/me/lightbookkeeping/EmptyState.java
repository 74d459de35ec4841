/*
 * An IncompleteState that holds one fixed activity flag and never carries an error.
 */
package dalvivan.me.lightbookkeeping;

public final class EmptyState implements IncompleteState {
   public final boolean active;

   public boolean isActive() {
      return this.active;
   }

   /**
    * Builds "Empty{Active}" when the flag is set and "Empty{New}" otherwise.
    */
   public String toString() {
      StringBuilder builder = (new StringBuilder()).append("Empty{");
      boolean isActive = this.active;
      String state;
      if (isActive) {
         state = "Active";
      } else {
         state = "New";
      }

      return builder.append(state).append('}').toString();
   }

   public AlwaysActiveItem getError() {
      return null;
   }

   public EmptyState(boolean active) {
      this.active = active;
   }
}
