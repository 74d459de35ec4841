/*
 * A value with its detail and a link to the next ChainedValue.
 */
package dalvivan.me.lightbookkeeping;

public interface ChainedValue {

    OODoOODOOD getDetail();

    String getValue();

    ChainedValue next();
}
