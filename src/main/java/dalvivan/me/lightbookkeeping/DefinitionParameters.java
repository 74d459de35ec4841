/*
 * Holds a list of parameter values that is fixed at construction. The list defaults to empty and
 * is printed after a prefix taken from AppHelpers.newBuilder.
 */
package dalvivan.me.lightbookkeeping;

import java.util.List;

import kotlin.collections.CollectionsKt;

public class DefinitionParameters {
   final public java.util.List<Object> values;

    public DefinitionParameters() {
        List defaultParameters = CollectionsKt.emptyList();
        this.values = defaultParameters;
    }

    @Override
    public String toString() {
        StringBuilder builder = AppHelpers.newBuilder("DefinitionParameters");
        // toList is applied to the values before appending. An instance made by the no-argument
        // constructor therefore prints the prefix followed by [].
        return builder.append(CollectionsKt.toList(this.values)).toString();
    }

    /**
     * A mask with bit 0 set, such as 1 or 3, ignores the list argument. A mask of 0 or 2 stores
     * the list exactly as given, even if it is null.
     */
    public DefinitionParameters(List list, int mask) {
        List parameters;
        // bit 0 of the mask selects the default parameters instead of the given list
        if ((mask & 1) != 0) {
            parameters = CollectionsKt.emptyList();
        } else {
            parameters = list;
        }
        this.values = parameters;
    }
}
