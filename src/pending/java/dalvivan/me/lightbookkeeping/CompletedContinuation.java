/*
 * Holds an immutable snapshot of a finished continuation: its result, an optional cancellation
 * handler and callback, an idempotent-resume token and a cancellation cause. Two bit-mask entry
 * points build instances. copy$default derives one from an existing instance, and the six-argument
 * constructor nulls out chosen optional fields. equals, hashCode and toString cover all five
 * fields, and any of them may be null.
 */
package dalvivan.me.lightbookkeeping;

import java.util.Objects;

public final class CompletedContinuation {
    public final Object result;
    public final CancellationHandler cancelHandler;
    public final UnaryFunction<Throwable, UnitResult> onCancellation;
    public final Object idempotentResume;
    public final Throwable cancelCause;

    public CompletedContinuation(Object obj, CancellationHandler cancelHandler, UnaryFunction<? super Throwable, UnitResult> onCancellation, Object obj2, Throwable th) {
        this.result = obj;
        this.cancelHandler = cancelHandler;
        // The unchecked cast narrows the wildcard callback type so it fits the field. Generics are
        // erased, so no runtime check happens.
        this.onCancellation = (UnaryFunction<Throwable, UnitResult>) onCancellation;
        this.idempotentResume = obj2;
        this.cancelCause = th;
    }

    // A set bit of the mask takes that field from source; an unset bit takes the argument for the
    // cancel handler and cause, and null for the other fields
    public static CompletedContinuation copy$default(CompletedContinuation source, Object obj, CancellationHandler doo00do000, UnaryFunction function1, Object obj2, Throwable th, int i) {
        // For example, mask 3 keeps the source's result and handler, sets onCancellation and
        // idempotentResume to null, and sets cancelCause to th.
        Object result = (i & 1) != 0 ? source.result : null;
        CancellationHandler cancelHandler = (i & 2) != 0 ? source.cancelHandler : doo00do000;
        UnaryFunction onCancellation = (i & 4) != 0 ? source.onCancellation : null;
        Object idempotentResume = (i & 8) != 0 ? source.idempotentResume : null;
        Throwable cancelCause = (i & 16) != 0 ? source.cancelCause : th;
        // When no mask bit is set, the source is never read above. This check is then what rejects
        // a null source.
        Objects.requireNonNull(source);
        return new CompletedContinuation(result, cancelHandler, onCancellation, idempotentResume, cancelCause);
    }

    // A set bit of the mask leaves the matching optional field null
    public CompletedContinuation(Object obj, CancellationHandler cancelHandler, UnaryFunction onCancellation, Object obj2, Throwable th, int i) {
        this.result = obj;
        // The result is always stored as given. For example, mask 6 nulls the handler and
        // onCancellation but keeps idempotentResume and cancelCause.
        this.cancelHandler = (i & 2) != 0 ? null : cancelHandler;
        this.onCancellation = (i & 4) != 0 ? null : onCancellation;
        this.idempotentResume = (i & 8) != 0 ? null : obj2;
        this.cancelCause = (i & 16) != 0 ? null : th;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CompletedContinuation) {
                CompletedContinuation other = (CompletedContinuation) obj;
                // The five fields are compared one by one through RuntimeChecks.areObjectsEqual,
                // in the same order that hashCode mixes them.
                if (RuntimeChecks.areObjectsEqual(this.result, other.result) && RuntimeChecks.areObjectsEqual(this.cancelHandler, other.cancelHandler) && RuntimeChecks.areObjectsEqual(this.onCancellation, other.onCancellation) && RuntimeChecks.areObjectsEqual(this.idempotentResume, other.idempotentResume) && RuntimeChecks.areObjectsEqual(this.cancelCause, other.cancelCause)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        Object obj = this.result;
        int i = 0;
        // Fields are folded in declaration order as h = 31 * h + field hash, with 0 for a null
        // field. With every field null, the result is 0.
        int hashCode = (obj != null ? obj.hashCode() : 0) * 31;
        CancellationHandler handler = this.cancelHandler;
        int hashCode2 = (hashCode + (handler != null ? handler.hashCode() : 0)) * 31;
        UnaryFunction<Throwable, UnitResult> function1 = this.onCancellation;
        int hashCode3 = (hashCode2 + (function1 != null ? function1.hashCode() : 0)) * 31;
        Object obj2 = this.idempotentResume;
        int hashCode4 = (hashCode3 + (obj2 != null ? obj2.hashCode() : 0)) * 31;
        Throwable th = this.cancelCause;
        if (th != null) {
            i = th.hashCode();
        }
        return hashCode4 + i;
    }

    public String toString() {
        StringBuilder newBuilder = AppHelpers.newBuilder("CompletedContinuation(result=");
        newBuilder.append(this.result);
        newBuilder.append(", cancelHandler=");
        newBuilder.append(this.cancelHandler);
        newBuilder.append(", onCancellation=");
        newBuilder.append(this.onCancellation);
        newBuilder.append(", idempotentResume=");
        newBuilder.append(this.idempotentResume);
        newBuilder.append(", cancelCause=");
        newBuilder.append(this.cancelCause);
        newBuilder.append(")");
        return newBuilder.toString();
    }
}
