/*
 * One-argument Kotlin function that takes a list of WebDAV backup files and publishes it to the
 * view model's categoriesState as a successful ResultBoolean.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.jvm.internal.Lambda;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LoadedListCallback extends Lambda implements Function1 {
    public final AccountViewModel this$0;

    @Override
    public Object invoke(Object o) {
        // Bridges from the erased Function1 signature; an argument that is not a list fails here
        // with ClassCastException.
        invoke((List<BackupWebDavFile>) o);
        return Unit.INSTANCE;
    }

    public LoadedListCallback(AccountViewModel viewModel) {
        super(1);
        this.this$0 = viewModel;
    }

    public final void invoke(List<BackupWebDavFile> backupFileItems) {
        this.this$0.categoriesState.setValue(new ResultBoolean<>(true, null, backupFileItems, 2));
    }
}
