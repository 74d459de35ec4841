/*
 * Fills a Koin module with one factory definition for BookCategoryViewModel built by
 * DatabaseScopeFactory.
 */
package dalvivan.me.lightbookkeeping;

import java.util.Collections;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.module.Module;

public final class DateFormatConfigurer extends Lambda implements Function1 {
    public static final DateFormatConfigurer INSTANCE = new DateFormatConfigurer();

    public DateFormatConfigurer() {
        super(1);
    }

    public final void invoke(Module $receiver) {
        DatabaseScopeFactory factory = DatabaseScopeFactory.INSTANCE;
        // Kind.Factory gives each request a new view model; the null qualifier and empty
        // secondary-type list register it under its own class only.
        BeanDefinition definition = new BeanDefinition<>(KoinDefinitions.ROOT, Reflection.getOrCreateKotlinClass(BookCategoryViewModel.class), null, factory, Kind.Factory, Collections.emptyList());
        KoinDefinitions.add($receiver, definition);
    }

    @Override
    public Object invoke(Object o) {
        invoke((Module) o);
        return Unit.INSTANCE;
    }
}
