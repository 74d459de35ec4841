/*
 * Screen for migrating data from the older app version. It builds its view binding by hand and
 * attaches the two confirmation dialogs to its button and its text link. It also adds a help
 * action to the menu. Two permission launchers are registered as fields: MigrateRunner receives
 * the result for the fixed-location migration and FolderChooserAction the result for the
 * folder-based one. Callback objects created elsewhere reach back to this activity for showLoading
 * and for its lifecycle scope.
 */
package dalvivan.me.sync.migration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import dalvivan.me.lightbookkeeping.WebNavigator;
import dalvivan.me.lightbookkeeping.BackupStringResources;
import dalvivan.me.lightbookkeeping.BaseActivity;
import dalvivan.me.lightbookkeeping.DrawableResources;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import dalvivan.me.lightbookkeeping.LayoutRes;
import dalvivan.me.lightbookkeeping.MigrateV3ActivityBinding;
import androidx.activity.result.ActivityResultLauncher;
import kotlin.Unit;
import dalvivan.me.lightbookkeeping.ViewIdConstants;

/**
 * Registers the screen under this path, so it can be opened through the router by path rather than
 * by class.
 */
@Route(path = "/sb/MV3Act")
public final class MigrateV3Activity extends BaseActivity {
    public static final int DEFAULT_ARG = 0;

    /**
     * Registered while the activity is being constructed, which meets the Activity Result API rule
     * that launchers be registered before the activity starts. The callbacks take the outcome as a
     * Boolean, as their invoke methods show.
     */
    public final ActivityResultLauncher<String[]> migratePermissionRequest = registerPermissionRequest(new MigrateRunner(this));
    public final ActivityResultLauncher<String[]> folderPermissionRequest = registerPermissionRequest(new FolderChooserAction(this));

    @Override public ViewBinding createBinding() {
        LayoutInflater inflater = getLayoutInflater();
        ViewGroup container = getContentContainer();
        // Inflated with attachToRoot false and then added to the container explicitly, so the root
        // is available as a View before it joins the container.
        View root = inflater.inflate(LayoutRes.migrate_v3_activity, container, false);
        container.addView(root);
        // id is updated before each lookup, so if a view is missing, id still holds the ID of the
        // one that failed.
        int id = ViewIdConstants.btnMigrateData;
        MaterialButton btnMigrateData = (MaterialButton) root.findViewById(id);
        if (btnMigrateData != null) {
            id = ViewIdConstants.ivAppIcon;
            ShapeableImageView ivAppIcon = (ShapeableImageView) root.findViewById(id);
            if (ivAppIcon != null) {
                id = ViewIdConstants.ivBird;
                ImageView ivBird = (ImageView) root.findViewById(id);
                if (ivBird != null) {
                    id = ViewIdConstants.ivFeather;
                    ImageView ivFeather = (ImageView) root.findViewById(id);
                    if (ivFeather != null) {
                        id = ViewIdConstants.ivZanyFace;
                        ImageView ivZanyFace = (ImageView) root.findViewById(id);
                        if (ivZanyFace != null) {
                            id = ViewIdConstants.tvMigrate2ChooseFile;
                            TextView tvMigrate2ChooseFile = (TextView) root.findViewById(id);
                            if (tvMigrate2ChooseFile != null) {
                                id = ViewIdConstants.tvYiYu3;
                                TextView tvYiYu3 = (TextView) root.findViewById(id);
                                if (tvYiYu3 != null) {
                                    // The root is cast to ConstraintLayout, so the layout's root
                                    // element must be one.
                                    MigrateV3ActivityBinding s = new MigrateV3ActivityBinding((ConstraintLayout) root,
                                            btnMigrateData, ivAppIcon, ivBird, ivFeather, ivZanyFace,
                                            tvMigrate2ChooseFile, tvYiYu3);
                                    Intrinsics.checkNotNullExpressionValue(s, "MigrateV3ActivityBinding\u2026getTitleRootView(), true)");
                                    return s;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if ivBird is absent, id still holds ViewIdConstants.ivBird, and the exception
        // message ends with that resource's name.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override public void initView() {
        // viewBinding has to be set, as createBinding returns it, before this runs; a null binding
        // throws here.
        Intrinsics.checkNotNull(viewBinding);
        ((MigrateV3ActivityBinding)viewBinding).btnMigrateData.setOnClickListener(new ButtonClickListener(0, this));
        Intrinsics.checkNotNull(viewBinding);
        ((MigrateV3ActivityBinding)viewBinding).tvMigrate2ChooseFile.setOnClickListener(new ButtonClickListener(1, this));
    }

    /**
     * savedInstanceState is not read; the method only sets the title and adds the help action.
     */
    @Override public void restoreState(Bundle savedInstanceState) {
        setActivityTitle(BackupStringResources.migrate_welcome_v3);
        // Opens the migration guide in the in-app web page
        final class HelpIconClick extends Lambda implements Function1 {
            @Override public Object invoke(Object o) {
                invoke((View) o);
                return Unit.INSTANCE;
            }

            /**
             * The page title comes from a string resource and is passed to WebNavigator together
             * with the guide address.
             */
            public final void invoke(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                String u = MigrateV3Activity.this.getString(BackupStringResources.guide_v3_migrate);
                Intrinsics.checkNotNullExpressionValue(u, "getString(R.string.guide_v3_migrate)");
                String url = "https://docs.example/guide/migrate-v3";
                Intrinsics.checkNotNullParameter(u, "webTitle");
                Intrinsics.checkNotNullParameter(url, "url");
                WebNavigator.INSTANCE.openUrl(u, url);
            }

            HelpIconClick() {
                super(1);
            }
        }
        // The help icon and its click handler are added to the activity's menu.
        addMenuAction(DrawableResources.ic_question_help, new HelpIconClick());
    }
}
