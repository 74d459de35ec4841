package dalvivan.me.settings.ui.lock;

import android.app.Activity;
import android.content.Intent;

import dalvivan.me.lightbookkeeping.Checks;
import dalvivan.me.lightbookkeeping.Function2;
import dalvivan.me.lightbookkeeping.LambdaBase;
import dalvivan.me.lightbookkeeping.Unit;

/**
 * Two-argument callback that puts one int extra under the given key into the activity's result
 * intent.
 */
public final class ResultSender extends LambdaBase implements Function2 {
    
    public final ExitHandler exitHandler;
    
    public ResultSender(ExitHandler exitHandler) {
        super(2);
        this.exitHandler = exitHandler;
    }
    
    @Override
    public Object invoke(Object name, Object value) {
        // The generic entry point casts its arguments: name must be a String and value a Number,
        // or a ClassCastException is thrown.
        invoke((String) name, ((Number) value).intValue());
        return Unit.INSTANCE;
    }
    
    public final void invoke(String name, int result) {
        Checks.checkNotNullParameter(name, "name");
        Intent intent = new Intent();
        intent.putExtra(name, result);
        // Only sets the result and does not finish; each call replaces any earlier result intent.
        exitHandler.activity.setResult(Activity.RESULT_OK, intent);
    }
}
