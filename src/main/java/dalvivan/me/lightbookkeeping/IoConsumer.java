/*
 * Functional callback that pushes values into an RxJava Emitter and may throw IOException.
 */
package dalvivan.me.lightbookkeeping;

import java.io.IOException;

import io.reactivex.Emitter;

@FunctionalInterface
public interface IoConsumer<T> {
    void accept(Emitter<T> consumer) throws IOException;
}
