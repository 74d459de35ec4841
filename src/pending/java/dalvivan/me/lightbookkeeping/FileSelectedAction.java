/*
 * One-argument function object that publishes a file result into the view model's exportFile
 * value.
 */
package dalvivan.me.lightbookkeeping;

import java.io.File;

public final class FileSelectedAction extends LambdaBase implements UnaryFunction {
    public final ErrorViewModel this$0;

    @Override
    public Object invoke(Object result) {
        // The untyped entry point casts its argument and returns Unit; an argument of another type
        // throws ClassCastException.
        this.invoke((ResultBoolean<File>) result);
        return Unit.INSTANCE;
    }

    public final void invoke(ResultBoolean<File> result) {
        this.this$0.exportFile.setValue(result);
    }

    public FileSelectedAction(ErrorViewModel viewModel) {
        super(1);
        this.this$0 = viewModel;
    }
}
