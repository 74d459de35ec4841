/*
 * Wraps a stored no-argument action as a one-argument Function1 whose argument must be non-null,
 * since invoke checks it before running the action. Type 0 discards the action's result and
 * returns Unit.INSTANCE, while type 1 and every other type return the action's result; type 1
 * first casts the argument to SQLiteConnection.
 */
package dalvivan.me.lightbookkeeping;

import androidx.sqlite.SQLiteConnection;

import dalvivan.me.sync.ui.backup.BackupActivity;

public final class ActionInvoker implements Function1 {
    public final int type;
    public final Function0 action;

    public ActionInvoker(int type, Function0 action) {
        this.type = type;
        this.action = action;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.type) {
            case 0:
                DialogBuilder dialogBuilder = (DialogBuilder) argument;
                int backupClassId = BackupActivity.CLASS_ID;
                Intrinsics.checkNotNullParameter(dialogBuilder, "it");
                this.action.invoke();
                return Unit.INSTANCE;
            case 1:
                Intrinsics.checkNotNullParameter((SQLiteConnection) argument, "it");
                return this.action.invoke();
            default:
                Intrinsics.checkNotNullParameter(argument, "it");
                return this.action.invoke();
        }
    }
}
