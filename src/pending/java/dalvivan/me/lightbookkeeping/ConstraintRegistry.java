/*
 * Keeps constraint items in insertion order in a public mutable list, rejecting null through
 * Checks.checkNotNull.
 */
package dalvivan.me.lightbookkeeping;

import java.util.ArrayList;
import java.util.List;

public final class ConstraintRegistry {

  public final void addConstraint(ConstraintItem constraint) {
    Checks.checkNotNull(constraint, "constraint");
    this.constraints.add(constraint);
  }

  public final List<ConstraintItem> constraints = new ArrayList<>();
}
