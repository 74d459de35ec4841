/*
 * Sets the exit handler's activity result to RESULT_OK with one integer extra under the given key.
 * It does not finish the activity; ExitHandler.onExit does that right after.
 */
package dalvivan.me.settings.ui.lock;

import android.app.Activity;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ResultSender extends Lambda implements Function2 {
    
    public final ExitHandler exitHandler;
    
    public ResultSender(ExitHandler exitHandler) {
        super(2);
        this.exitHandler = exitHandler;
    }
    
    @Override
    public Object invoke(Object name, Object value) {
        // The generic Function2 entry casts the key to String and unboxes the value as a Number,
        // so callers must pass a String key and a numeric value.
        invoke((String) name, ((Number) value).intValue());
        return Unit.INSTANCE;
    }
    
    public final void invoke(String name, int result) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intent intent = new Intent();
        intent.putExtra(name, result);
        exitHandler.activity.setResult(Activity.RESULT_OK, intent);
    }
}
