/*
 * Links the sides of layout widgets. Each anchor belongs to an owner widget and may point at one
 * target anchor, and the target keeps a set of the anchors that point back at it. connect checks
 * type compatibility, stores the target, adds this anchor to the target's dependents, and clamps
 * the margin. reset undoes the link. getMargin chooses between the normal margin and a gone margin
 * by checking the visibility of both owners.
 */
package dalvivan.me.lightbookkeeping;

import androidx.appcompat.app.AppCompatDelegateImpl;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * This class contains connections to other ConstraintAnchors and
 * handles caching of the current margin.
 */
public class ConstraintAnchor {

  /**
   * Created lazily on the first incoming connection and set back to null once it empties, so null
   * and empty both mean that no anchor targets this one.
   */
  public HashSet<ConstraintAnchor> dependents = null;
  public SolverVariable solverVariable;
  public int finalMargin = 0;
  /**
   * Kept separately from finalMargin: setMargin writes only this field, and connect writes only
   * finalMargin.
   */
  public int margin;
  public boolean hasMargin;
  /**
   * -1 means unset, so any value of 0 or more counts as a set gone margin in getMargin.
   */
  public int goneMargin = UNSET_GONE_MARGIN;
  public final Type type;
  public final ConstraintWidget owner;
  public ConstraintAnchor target;
  private static final int UNSET_GONE_MARGIN = -1;

  public enum Type {
    NONE,
    LEFT,
    TOP,
    RIGHT,
    BOTTOM,
    BASELINE,
    CENTER,
    CENTER_X,
    CENTER_Y,
  }

  public ConstraintAnchor(ConstraintWidget owner, Type type) {
    this.owner = owner;
    this.type = type;
  }

  /**
   * Reuses the existing variable by resetting it, so repeated calls keep the same object.
   */
  public void ensureSolverVariable() {
    if (solverVariable == null) {
      solverVariable = new SolverVariable(SolverVariable.Type.UNRESTRICTED);
    } else {
      solverVariable.reset();
    }
  }

  /**
   * For the four sides this returns the owner's field for that side. Every other type returns
   * null, so the default branch is reached by no current enum value.
   */
  public ConstraintAnchor getAnchor() {
    switch (type) {
      case LEFT: {
        return owner.leftAnchor;
      }
      case RIGHT: {
        return owner.rightAnchor;
      }
      case TOP: {
        return owner.topAnchor;
      }
      case BOTTOM: {
        return owner.bottomAnchor;
      }
      case BASELINE:
      case CENTER:
      case CENTER_X:
      case CENTER_Y:
      case NONE:
        return null;
      default:
        throw new AssertionError(type.name());
    }
  }

  /**
   * Example: with goneMargin 4, finalMargin 10 and a target whose owner's visibility is 8, the
   * result is 4. With goneMargin -1 the result is 10. If this anchor's own owner has visibility 8,
   * the result is 0 before either case is checked.
   */
  public int getMargin() {
    if (owner.visibility == 8) {
      return 0;
    }
    if (goneMargin > UNSET_GONE_MARGIN && target != null
        && target.owner.visibility == 8) {
      return goneMargin;
    }
    return finalMargin;
  }

  public int getSetMargin() {
    return hasMargin ? margin : 0;
  }

  public void setMargin(int margin) {
    this.margin = margin;
    this.hasMargin = true;
  }

  public boolean hasDependents() {
    if (dependents == null) {
      return false;
    }
    return dependents.size() > 0;
  }

  /**
   * For each dependent, this looks at the side facing away on that dependent's owner and reports
   * whether any such side is connected.
   */
  public boolean hasDependentWithConnectedAnchor() {
    if (dependents == null) {
      return false;
    }
    for (ConstraintAnchor dependent : dependents) {
      ConstraintAnchor opposite = dependent.getOppositeAnchor();
      if (opposite != null && opposite.isConnected()) {
        return true;
      }
    }
    return false;
  }

  /**
   * Only the four sides have an opposite side. Baseline and the center types return null, and the
   * caller skips those.
   */
  private ConstraintAnchor getOppositeAnchor() {
    switch (type) {
      case LEFT:
        return owner.rightAnchor;
      case RIGHT:
        return owner.leftAnchor;
      case TOP:
        return owner.bottomAnchor;
      case BOTTOM:
        return owner.topAnchor;
      default:
        return null;
    }
  }

  /**
   * This drops the link from the target's side first, while target is still set, and frees the set
   * when this was the last dependent. Clearing this anchor's own dependents does not touch the
   * targets stored in those dependents.
   */
  public void reset() {
    if (target != null) {
      if (target.dependents != null) {
        target.dependents.remove(this);
        if (target.dependents.size() == 0) {
          target.dependents = null;
        }
      }
    }
    dependents = null;
    target = null;
    finalMargin = 0;
    goneMargin = UNSET_GONE_MARGIN;
    hasMargin = false;
    margin = 0;
  }

  public boolean connect(ConstraintAnchor toAnchor, int margin) {
    return connect(toAnchor, margin, UNSET_GONE_MARGIN, false);
  }

  /**
   * A null toAnchor acts as a disconnect and still reports success. A forced connection skips the
   * compatibility check. Any margin of 0 or less is stored as 0, so connect(a, -5) leaves
   * finalMargin at 0, but goneMargin is stored unchanged.
   */
  public boolean connect(ConstraintAnchor toAnchor, int margin, int goneMargin,
      boolean forceConnect) {
    if (toAnchor == null) {
      reset();
      return true;
    }
    if (!forceConnect && !isValidConnection(toAnchor)) {
      return false;
    }
    target = toAnchor;
    if (target.dependents == null) {
      target.dependents = new HashSet<ConstraintAnchor>();
    }
    HashSet<ConstraintAnchor> dependents = target.dependents;
    if (dependents != null) {
      dependents.add(this);
    }
    if (margin > 0) {
      this.finalMargin = margin;
    } else {
      this.finalMargin = 0;
    }
    this.goneMargin = goneMargin;
    return true;
  }

  public boolean isConnected() {
    return target != null;
  }

  /**
   * Example: a LEFT anchor may connect to a RIGHT anchor, or to a CENTER_X anchor only when that
   * anchor's owner is a Guideline. A BASELINE anchor may connect only to another BASELINE, and
   * only when both owners have a baseline.
   */
  public boolean isValidConnection(ConstraintAnchor anchor) {
    if (anchor == null) {
      return false;
    } else {
      Type target = anchor.type;
      if (target == type) {
        if (type == Type.BASELINE) {
          return anchor.owner.hasBaseline && owner.hasBaseline;
        }
        return true;
      } else {
        switch (type) {
          case CENTER:
            return target != Type.BASELINE && target != Type.CENTER_X && target != Type.CENTER_Y;
          case LEFT:
          case RIGHT: {
            boolean isCompatible = target == Type.LEFT || target == Type.RIGHT;
            if (anchor.owner instanceof Guideline) {
              return isCompatible || target == Type.CENTER_X;
            } else {
              return isCompatible;
            }
          }
          case TOP:
          case BOTTOM: {
            boolean isCompatible = target == Type.TOP || target == Type.BOTTOM;
            if (anchor.owner instanceof Guideline) {
              return isCompatible || target == Type.CENTER_Y;
            } else {
              return isCompatible;
            }
          }
          case CENTER_X:
          case CENTER_Y:
          case BASELINE:
          case NONE:
            return false;
          default:
            throw new AssertionError(type.name());
        }
      }
    }
  }

  /**
   * This call is ignored while the anchor has no target, unlike the gone margin passed to connect.
   */
  public void setGoneMargin(int goneMargin) {
    if (isConnected()) {
      this.goneMargin = goneMargin;
    }
  }

  public void collectGroups(int relativePosition, ArrayList<WidgetGroup> mGroups, WidgetGroup group) {
    if (dependents != null) {
      for (ConstraintAnchor dependent : dependents) {
        // Passes each dependent's owner on, together with the unchanged position, list and group.
        AppCompatDelegateImpl.DOOOO.D00(dependent.owner, relativePosition, mGroups, group);
      }
    }
  }

  @Override public String toString() {
    return owner.debugName + ":" + type.toString();
  }
}
