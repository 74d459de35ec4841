/*
 * Gives subclasses equality by name alone. Instances of any two NamedEntity subclasses are equal
 * when their names match, including when both names are null, and the hash code follows the name,
 * with 0 for null.
 */
package dalvivan.me.lightbookkeeping;

public abstract class NamedEntity {
    public String name;

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NamedEntity)) {
            return false;
        }
        NamedEntity other = (NamedEntity) obj;
        if (this.name == null) {
            if (other.name != null) {
                return false;
            }
        } else if (!this.name.equals(other.name)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }
}
