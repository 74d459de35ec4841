/*
 * Input-dialog callback that turns the entered text into a String and passes it to the
 * BackupFileRenamer it was built with.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import com.afollestad.materialdialogs.MaterialDialog;
import java.io.File;

public final class TextInputHandler extends Lambda implements Function2 {
  public final BackupFileRenamer renamer;
  public final File backupFile;

  @Override
  public Object invoke(Object dialog, Object text) {
    invoke((MaterialDialog) dialog, (CharSequence) text);
    return Unit.INSTANCE;
  }

  public final void invoke(MaterialDialog dialog, CharSequence text) {
    // Both parameters must be non-null, and the checks throw before the renamer runs.
    Intrinsics.checkNotNullParameter(dialog, "<anonymous parameter 0>");
    Intrinsics.checkNotNullParameter(text, "text");
    renamer.invoke(text.toString());
  }

  public TextInputHandler(BackupFileRenamer renamer, File backupFile) {
    super(2);
    this.renamer = renamer;
    this.backupFile = backupFile;
  }
}
