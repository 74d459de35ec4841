package dalvivan.me.lightbookkeeping;

import kotlin.jvm.functions.Function1;

/** Kotlin's Function1 under the name the Java pages use. */
@SuppressWarnings("rawtypes")
public interface OneArgFunction extends Function1 {
}
