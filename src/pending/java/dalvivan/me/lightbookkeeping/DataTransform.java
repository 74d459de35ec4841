/*
 * Declares one step that turns a Resource2 of Z into R, given Options.
 */
package dalvivan.me.lightbookkeeping;

public interface DataTransform<Z, R> {
    Resource2<R> transform(Resource2<Z> resource, Options scheduler);
}
