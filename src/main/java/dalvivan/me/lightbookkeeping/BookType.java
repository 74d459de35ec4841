/*
 * Immutable value that holds a book type's numeric id, name and description. Equality and hashing
 * use all three fields, so instances that are equal field by field match as map keys or set
 * members.
 */
package dalvivan.me.lightbookkeeping;

public final class BookType {
    public final int typeId;
    public final String typeName;
    public final String typeDesc;

    public BookType(int typeId, String typeName, String typeDesc) {
        this.typeId = typeId;
        this.typeName = typeName;
        this.typeDesc = typeDesc;
    }

    @Override
    public final String toString() {
        return "BookType(typeId=" + this.typeId + ", typeName=" + typeName + ", typeDesc=" + typeDesc + ")";
    }

    @Override
    public final int hashCode() {
        // Each step multiplies by 31. typeName and typeDesc must be non-null, or this method and
        // equals throw.
        int idHash = Integer.hashCode(this.typeId) * 31;
        String name = this.typeName;
        int nameHash = (idHash + name.hashCode()) * 31;
        String desc = this.typeDesc;
        return nameHash + desc.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        boolean result;
        if (this != other) {
            matched: {
                if (other instanceof BookType) {
                    BookType book = (BookType)other;
                    if (this.typeId == book.typeId && typeName.equals(book.typeName) && typeDesc.equals(book.typeDesc)) {
                        // Breaking out of the labelled block skips the false return and falls
                        // through to the true result below.
                        break matched;
                    }
                }

                result = false;
                return result;
            }
        }

        result = true;
        return result;
    }
}
