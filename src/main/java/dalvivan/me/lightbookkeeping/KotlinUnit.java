package dalvivan.me.lightbookkeeping;

import kotlin.Unit;

/** Kotlin's Unit, which a lambda written in Java returns. */
public final class KotlinUnit {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private KotlinUnit() {
    }
}
