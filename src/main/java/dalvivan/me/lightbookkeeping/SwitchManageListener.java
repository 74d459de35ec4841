/*
 * A one-argument Kotlin lambda written in Java for a dialog's callback. Invoking it starts
 * ManageBookActivity from the held activity and returns Unit. The dialog argument is not read.
 */
package dalvivan.me.lightbookkeeping;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

import dalvivan.me.property.ui.book.manage.ManageBookActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** The switch-book dialog's manage button: opens the book management page. */
public final class SwitchManageListener extends Lambda implements Function1 {
    public final Activity activity;
    public final List books;

    public SwitchManageListener(Activity activity, List books) {
        // Lambda's arity of 1 matches the single argument of Function1.
        super(1);
        this.activity = activity;
        this.books = books;
    }

    @Override
    public Object invoke(Object dialog) {
        activity.startActivity(new Intent(activity, ManageBookActivity.class));
        return Unit.INSTANCE;
    }
}
