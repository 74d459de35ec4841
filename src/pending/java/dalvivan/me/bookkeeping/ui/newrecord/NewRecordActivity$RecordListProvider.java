package dalvivan.me.bookkeeping.ui.newrecord;

import android.content.ComponentCallbacks;

import dalvivan.me.lightbookkeeping.AndroidExtensions;
import dalvivan.me.lightbookkeeping.Function0;
import dalvivan.me.lightbookkeeping.Lambda;
import dalvivan.me.lightbookkeeping.Qualifier;
import dalvivan.me.lightbookkeeping.RecordRepository;
import dalvivan.me.lightbookkeeping.Reflection;

/**
 * Supplies the RecordRepository each time invoke runs; the qualifier and parameters captured at
 * construction pass unchanged to the lookup.
 */
public final class NewRecordActivity$RecordListProvider extends Lambda implements Function0
{
	public final ComponentCallbacks $this_inject;
	public final Qualifier $qualifier;
	public final Function0 $parameters;

	@Override
	public final Object invoke()
	{
		ComponentCallbacks componentCallbacks = $this_inject;
		Qualifier scopeQualifier = $qualifier;
		Function0 scopeParameters = $parameters;
		// Resolves the dependency from the root scope of the injector
		return AndroidExtensions.getKoinInstance(componentCallbacks).scopeRegistry.getRootScope().get(Reflection.getOrCreateKotlinClass(RecordRepository.class), scopeQualifier, scopeParameters);
	}

	public NewRecordActivity$RecordListProvider(ComponentCallbacks callbacks, Qualifier qualifier, Function0 parameters)
	{
		// Arity 0 matches Function0, whose invoke takes no arguments.
		super(0);
		this.$this_inject = callbacks;
		this.$qualifier = qualifier;
		this.$parameters = parameters;
	}
}
