/*
 * Base for property references that answer metadata queries by delegating to the reflected
 * property, which getReflected casts from the superclass result. Two references are equal when
 * owner, name, signature and bound receiver match, while hashCode uses only owner, name and
 * signature.
 */
package dalvivan.me.lightbookkeeping;

public abstract class PropertyReference extends CallableReference implements PropertyMetadata {

  public PropertyReference() {}

  public PropertyReference(Object receiver) {
    super(receiver);
  }

  public PropertyReference(Object receiver, Class owner, String name, String signature, int flags) {
    // Only the lowest bit of flags is passed on, as a boolean: flags 3 gives true and flags 2
    // gives false.
    super(receiver, owner, name, signature, (flags & 1) == 1);
  }

  public abstract PropertyMetadata.Getter getGetter();

  @Override public PropertyMetadata getReflected() {
    return (PropertyMetadata) super.getReflected();
  }

  @Override public boolean isConst() {
    return getReflected().isConst();
  }

  @Override public boolean isLateinit() {
    return getReflected().isLateinit();
  }

  @Override public boolean equals(Object o) {
    if (o == this) return true;
    if (o instanceof PropertyReference) {
      PropertyReference other = (PropertyReference) o;
      return getOwner().equals(other.getOwner())
             && getName().equals(other.getName())
             && getSignature().equals(other.getSignature())
             && Intrinsics.areEqual(getBoundReceiver(), other.getBoundReceiver());
    } else if (o instanceof PropertyMetadata) {
      // Any other PropertyMetadata is compared against the computed reflected object.
      return o.equals(compute());
    }
    return false;
  }

  @Override public int hashCode() {
    return 31 * (31 * getOwner().hashCode() + getName().hashCode()) + getSignature().hashCode();
  }

  @Override public String toString() {
    CallableMetadata reflected = compute();
    // When compute returns this reference itself, no separate reflected object exists, so a fixed
    // description is returned.
    if (reflected != this) {
      return reflected.toString();
    } else {
      return "property " + getName() + " (Kotlin reflection is not available)";
    }
  }
}
