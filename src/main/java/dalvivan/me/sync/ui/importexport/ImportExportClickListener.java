/*
 * One listener class serves both import items and picks its action from the mode it was built
 * with. Mode 0 starts the platform management activity with an explicit intent. Mode 1 goes
 * through ARouter to the web page route, passing the title and guide address as string extras.
 */
package dalvivan.me.sync.ui.importexport;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import dalvivan.me.lightbookkeeping.BackupStringResources;
import kotlin.jvm.internal.Intrinsics;
import dalvivan.me.sync.ui.importexport.platform.ImportPlatformManageActivity;

public final class ImportExportClickListener implements View.OnClickListener {



    public ImportExportClickListener(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }


    // 0 opens the import platform manager, 1 opens the import/export guide page
    public final int mode;
    /**
     * The owner is stored as Object and cast in onClick, so anything other than an
     * ImportExportActivity fails with ClassCastException on the first click.
     */
    public final Object owner;


    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: {
                ImportExportActivity activity = (ImportExportActivity) owner;
                Intent intent = new Intent(activity, ImportPlatformManageActivity.class);
                activity.startActivity(intent);
                break;
            }
            case 1: {

                ImportExportActivity activity = (ImportExportActivity) owner;

                String address = "https://guide.bookkeeping.example/datamanage/importandexport";
                String ttString = activity.getString(BackupStringResources.export_import);
                Intrinsics.checkNotNullExpressionValue(ttString, "getString(R.string.export_import)");
                Intrinsics.checkNotNullParameter(ttString, "webTitle");
                Intrinsics.checkNotNullParameter(address, "url");
                ARouter router = ARouter.getInstance();
                // The route path and the two extra keys must match what the web page route reads,
                // or the page opens without its title or address.
                router.build("/base/NWAct")
                        .withString("KEY_WEB_TITLE", ttString)
                        .withString("KEY_WEB_URL", address)
                        .navigation();


                break;
            }
            default:
                // throw null raises NullPointerException, so an unknown mode is accepted when the
                // listener is built but fails on its first click.
                throw null;
        }
    }


}
