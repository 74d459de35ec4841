/*
 * Holds the views of a loading screen that sits inside a nested scroll view, and implements
 * ViewBinding so that getRoot hands back that scroll view. The constructor keeps the root, the
 * error image and the loading progress bar in final fields, which callers read directly.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ScrollLoadingBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootView;

    /**
     * The status image.
     */
    @NonNull
    public final ImageView imageView;

    /**
     * A progress bar indicating the loading process.
     */
    @NonNull
    public final ProgressBar progressBar;

    public ScrollLoadingBinding(@NonNull NestedScrollView rootView, @NonNull MaterialButton errorRetry,
                                @NonNull ImageView errorImage, @NonNull ImageView emptyImage,
                                @NonNull ProgressBar loadingProgress, @NonNull TextView errorMessage,
                                @NonNull TextView emptyMessage, @NonNull TextView emptyTitle) {
        this.rootView = rootView;
        // imageView is filled from the errorImage argument, not from emptyImage.
        this.imageView = errorImage;
        this.progressBar = loadingProgress;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the same NestedScrollView that was passed to the constructor, which ViewBinding
        // uses as the root of the layout.
        return rootView;
    }
}
