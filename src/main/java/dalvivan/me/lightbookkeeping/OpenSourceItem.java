/*
 * Immutable value that holds a name, a description and a link for one open-source entry. Equality,
 * hashing and string form are all based on these three fields. Callers that want an empty
 * description use the mask constructor, which forwards to the checked one.
 */
package dalvivan.me.lightbookkeeping;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class OpenSourceItem {
    @NotNull
    public final String name;
    @NotNull
    public final String description;
    @NotNull
    public final String link;

    /**
     * A null in any argument is rejected by Intrinsics before the fields are set, so every field
     * is non-null after construction.
     */
    public OpenSourceItem(@NotNull String name_, @NotNull String description_, @NotNull String link_) {
        super();
        Intrinsics.checkNotNullParameter(name_, "name");
        Intrinsics.checkNotNullParameter(description_, "desc");
        Intrinsics.checkNotNullParameter(link_, "link");
        name = name_;
        description = description_;
        link = link_;
    }

    // Bit 2 of defaultsMask selects the default empty description.
    public OpenSourceItem(String name_, String description_, String link_, int defaultsMask) {
        // With mask 2 the description is always "", whatever was passed. With mask 0 the given
        // description is used. Other bits have no effect.
        this(name_, (defaultsMask & 2) != 0 ? "" : description_, link_);
    }

    @Override
    public boolean equals(Object other) {
        // Identity short-circuits to true. A non-OpenSourceItem or null falls through to false.
        if (this != other) {
            if (other instanceof OpenSourceItem) {
                OpenSourceItem item = (OpenSourceItem) other;
                if (Intrinsics.areEqual(name, item.name) && Intrinsics.areEqual(description, item.description)
                        && Intrinsics.areEqual(link, item.link)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Computes (name·31 + description)·31 + link. The null branches never trigger, because the
        // constructor rejects nulls.
        int result = (name != null ? name.hashCode() : 0) * 31;
        result = (result + (description != null ? description.hashCode() : 0)) * 31;
        return result + (link != null ? link.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Labels the class as OpenSource and the description as desc.
        return new StringBuilder("OpenSource(name=").append(name).append(", desc=").append(description)
                .append(", link=").append(link).append(")").toString();
    }
}
