/*
 * Turns a one-argument function call into an update of the view model's exportFile value: the
 * generic invoke casts its argument to ResultBoolean, forwards it, and returns Unit.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import java.io.File;

public final class ExportFileCallback extends Lambda implements Function1 {
    public final ErrorViewModel viewModel;

    @Override
    public Object invoke(Object obj) {
        invoke((ResultBoolean) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(ResultBoolean<File> resultBoolean) {
        this.viewModel.exportFile.setValue(resultBoolean);
    }

    public ExportFileCallback(ErrorViewModel viewModel) {
        // The 1 passed up is the lambda's arity, matching the single argument of invoke.
        super(1);
        this.viewModel = viewModel;
    }
}
