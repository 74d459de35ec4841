package dalvivan.me.lightbookkeeping;

import kotlin.jvm.functions.Function2;

/** Kotlin's Function2 under the name the Java pages use. */
@SuppressWarnings("rawtypes")
public interface TwoArgFunction extends Function2 {
}
