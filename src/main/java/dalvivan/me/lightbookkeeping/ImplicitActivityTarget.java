/*
 * Immutable pair of an action string and a category string with value equality over both; toString
 * labels it "ImplicitActivity".
 */
package dalvivan.me.lightbookkeeping;

import kotlin.jvm.internal.Intrinsics;

public final class ImplicitActivityTarget {
    public final String implicitAction;
    public final String implicitCategory;

    public ImplicitActivityTarget(String implicitAction, String implicitCategory) {
        super();
        // Null arguments throw here, so both fields hold non-null strings after construction.
        Intrinsics.checkNotNullParameter(implicitAction, "implicitAction");
        Intrinsics.checkNotNullParameter(implicitCategory, "implicitCategory");
        this.implicitAction = implicitAction;
        this.implicitCategory = implicitCategory;
    }

    @Override
    public boolean equals(Object other) {
        // The same reference returns true at once; otherwise only another ImplicitActivityTarget
        // whose action and category both match passes.
        if(this != other) {
            if(other instanceof ImplicitActivityTarget) {
                ImplicitActivityTarget target = (ImplicitActivityTarget) other;
                if(Intrinsics.areEqual(this.implicitAction, target.implicitAction)
                        && Intrinsics.areEqual(this.implicitCategory, target.implicitCategory)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String action = this.implicitAction;
        // Hash is actionHash*31 + categoryHash, built from the two fields equals compares, which
        // keeps equal targets' hashes equal.
        int result = (action != null ? action.hashCode() : 0) * 31;
        String category = this.implicitCategory;
        return result + (category != null ? category.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ImplicitActivity(implicitAction=" + this.implicitAction + ", implicitCategory=" + this.implicitCategory + ")";
    }
}
