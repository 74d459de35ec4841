package dalvivan.me.lightbookkeeping;

import java.io.File;

public final class ExportFileCallback extends LambdaBase implements SingleArgFunction {
    public final ErrorViewModel viewModel;

    @Override
    public Object invoke(Object obj) {
        // The cast throws ClassCastException for any argument that is not a ResultBoolean.
        invoke((ResultBoolean) obj);
        return VoidResult.INSTANCE;
    }

    /**
     * Publishes the result unchanged to the view model's exportFile.
     */
    public final void invoke(ResultBoolean<File> resultBoolean) {
        this.viewModel.exportFile.setValue(resultBoolean);
    }

    public ExportFileCallback(ErrorViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }
}
