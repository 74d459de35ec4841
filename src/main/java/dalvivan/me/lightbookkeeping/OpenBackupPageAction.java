/*
 * Dialog button callback that navigates through ARouter to the route path "/sb/BAct". INSTANCE is
 * the shared, field-less instance that BackupDialogAction uses for its positive button.
 */
package dalvivan.me.lightbookkeeping;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
public final class OpenBackupPageAction extends Lambda implements Function1 {
  public OpenBackupPageAction() {
    super(1);
  }

  @Override
  public Object invoke(Object value) {
    invoke((MaterialDialog) value);
    return Unit.INSTANCE;
  }

  public final void invoke(MaterialDialog it) {
    Intrinsics.checkNotNullParameter(it, "it");
    // build creates the request for that path, and navigation starts it.
    ARouter.getInstance().build("/sb/BAct").navigation();
  }

  public static final OpenBackupPageAction INSTANCE = new OpenBackupPageAction();
}
