/*
 * Wraps a throwable and a StringBuilder in a zero-argument Kotlin function object. When invoked,
 * it writes the throwable's stack trace into the builder, followed by a full trace of each cause
 * in the chain.
 */
package dalvivan.me.lightbookkeeping;

import java.io.PrintWriter;
import java.io.StringWriter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StackTraceAppender extends Lambda implements Function0 {
    public final StringBuilder $this_apply;
    public final Throwable $throwable$inlined;

    public StackTraceAppender(StringBuilder sb, Throwable th) {
        // Arity 0 matches Function0, which takes no arguments.
        super(0);
        this.$this_apply = sb;
        this.$throwable$inlined = th;
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    // Appends the stack trace of the throwable and of each of its causes to the builder.
    public final void invoke_2() {
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        this.$throwable$inlined.printStackTrace(printWriter);
        for (Throwable cause = this.$throwable$inlined.getCause(); cause != null; cause = cause.getCause()) {
            cause.printStackTrace(printWriter);
        }
        // Closing flushes the PrintWriter, so the StringWriter holds all the text before it is
        // appended.
        printWriter.close();
        // StringBuilder.append(Object) appends the StringWriter's toString, which is its buffered
        // text.
        this.$this_apply.append(stringWriter);
    }
}
