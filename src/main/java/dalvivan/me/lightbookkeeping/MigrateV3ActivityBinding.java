/*
 * Holds the migration screen's views: the app icon, three decorative images, the migrate button
 * and the choose-file link. The caller passes them in and the constructor stores them unchanged.
 * getRoot returns the ConstraintLayout root as a plain View.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

/** Binding of migrate_v3_activity: the app's art, the migrate button and the choose-folder link. */
public final class MigrateV3ActivityBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final MaterialButton btnMigrateData;
    @NonNull
    public final ShapeableImageView ivAppIcon;
    @NonNull
    public final ImageView ivBird;
    @NonNull
    public final ImageView ivFeather;
    @NonNull
    public final ImageView ivZanyFace;
    @NonNull
    public final TextView tvMigrate2ChooseFile;
    @NonNull
    public final TextView tvYiYu3;

    /**
     * Three ImageView arguments come in a row (bird, feather, zany face), so an argument out of
     * order compiles and swaps images.
     */
    public MigrateV3ActivityBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnMigrateData,
            @NonNull ShapeableImageView ivAppIcon, @NonNull ImageView ivBird, @NonNull ImageView ivFeather,
            @NonNull ImageView ivZanyFace, @NonNull TextView tvMigrate2ChooseFile, @NonNull TextView tvYiYu3) {
        this.rootView = rootView;
        this.btnMigrateData = btnMigrateData;
        this.ivAppIcon = ivAppIcon;
        this.ivBird = ivBird;
        this.ivFeather = ivFeather;
        this.ivZanyFace = ivZanyFace;
        this.tvMigrate2ChooseFile = tvMigrate2ChooseFile;
        this.tvYiYu3 = tvYiYu3;
    }

    /**
     * The return type is View, so code that needs ConstraintLayout methods should read rootView.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
