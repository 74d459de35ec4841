/*
 * Applies AppCompat image source and tint attributes to an ImageView and keeps a helper-level tint
 * that is applied again whenever the drawable or the tint settings change. loadFromAttributes
 * reads srcCompat, tint and tintMode from the styled attributes. setImageTintList,
 * setImageTintMode and setImageResource each update state and then call applyImageTint. On API 21
 * applyImageTint first copies the view's own tint into the reusable tempTint; in every other case
 * it falls back to imageTint.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

public class ImageViewHelper {
    /**
     * Tint set through this helper's setters; it stays null until setImageTintList or
     * setImageTintMode is first called.
     */
    public TintInfo imageTint;
    /**
     * Scratch holder used by applyImageTint only on API 21, cleared before each use so no tint
     * from an earlier pass carries over.
     */
    public TintInfo tempTint;
    public final ImageView view;

    public ImageViewHelper(ImageView view) {
        this.view = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        int sdkInt = Build.VERSION.SDK_INT;
        Context context = this.view.getContext();
        int[] styleable = AttrIds3.AppCompatImageView;
        // Obtains the attributes with no default style resource; the finally block recycles the
        // typed array even if a later step throws.
        TypedArrayWrapper attributes = TypedArrayWrapper.obtain(context, attrs, styleable, defStyleAttr, 0);
        ImageView imageView = this.view;
        // Stores the attribute data with the view; this call does not change the image.
        ViewCompat.saveAttributeDataForStyleable(imageView, imageView.getContext(), styleable, attrs, attributes.typedArray, defStyleAttr, 0);

        try {
            Drawable drawable = this.view.getDrawable();
            // srcCompat is read only when the view has no drawable yet, so an image set earlier
            // wins; -1 marks an absent attribute.
            if (drawable == null) {
                int resourceId = attributes.getResourceId(AttrIds3.AppCompatImageView_srcCompat, -1);
                if (resourceId != -1) {
                    drawable = ResourceCompat.getDrawable(this.view.getContext(), resourceId);
                    if (drawable != null) {
                        this.view.setImageDrawable(drawable);
                    }
                }
            }

            if (drawable != null) {
                TintUtils.stripTint(drawable);
            }

            int tintIndex = AttrIds3.AppCompatImageView_tint;
            if (attributes.hasValue(tintIndex)) {
                ImageView tintedView = this.view;
                tintedView.setImageTintList(attributes.getColorStateList(tintIndex));
                // Only on API 21, and only when there is both a drawable and a non-null tint list,
                // the drawable is synced to the view's drawable state and set again.
                if (sdkInt == 21) {
                    Drawable current = tintedView.getDrawable();
                    if (current != null && tintedView.getImageTintList() != null) {
                        if (current.isStateful()) {
                            current.setState(tintedView.getDrawableState());
                        }

                        tintedView.setImageDrawable(current);
                    }
                }
            }

            int tintModeIndex = AttrIds3.AppCompatImageView_tintMode;
            if (attributes.hasValue(tintModeIndex)) {
                ImageView tintedView = this.view;
                // Reads the mode as an int, using -1 when the attribute has no value, and lets
                // TintUtils.parseTintMode map it with null as the fallback.
                tintedView.setImageTintMode(TintUtils.parseTintMode(attributes.getInt(tintModeIndex, -1), null));
                if (sdkInt == 21) {
                    Drawable current = tintedView.getDrawable();
                    if (current != null && tintedView.getImageTintList() != null) {
                        if (current.isStateful()) {
                            current.setState(tintedView.getDrawableState());
                        }

                        tintedView.setImageDrawable(current);
                    }
                }
            }
        } finally {
            attributes.typedArray.recycle();
        }

    }

    public void setImageTintMode(PorterDuff.Mode mode) {
        // Creates imageTint lazily, stores the mode and flags it as set, then tints the current
        // drawable right away.
        if (this.imageTint == null) {
            this.imageTint = new TintInfo();
        }

        TintInfo tint = this.imageTint;
        tint.tintMode = mode;
        tint.hasTintMode = true;
        this.applyImageTint();
    }

    public void applyImageTint() {
        Drawable drawable = this.view.getDrawable();
        if (drawable != null) {
            TintUtils.stripTint(drawable);
        }

        if (drawable != null) {
            int sdkInt = Build.VERSION.SDK_INT;
            boolean useTempTint = true;
            // The condition reduces to sdkInt != 21, so the temporary-tint path runs only on API
            // 21; on API 28, for example, useTempTint becomes false and only imageTint is applied.
            if (sdkInt > 21 || sdkInt != 21) {
                useTempTint = false;
            }

            if (useTempTint) {
                if (this.tempTint == null) {
                    this.tempTint = new TintInfo();
                }

                TintInfo tint = this.tempTint;
                tint.tintList = null;
                tint.hasTintList = false;
                tint.tintMode = null;
                tint.hasTintMode = false;
                ColorStateList tintList = this.view.getImageTintList();
                if (tintList != null) {
                    tint.hasTintList = true;
                    tint.tintList = tintList;
                }

                PorterDuff.Mode tintMode = this.view.getImageTintMode();
                if (tintMode != null) {
                    tint.hasTintMode = true;
                    tint.tintMode = tintMode;
                }

                // The view's own tint takes over when it has one
                if (tint.hasTintList || tint.hasTintMode) {
                    DrawableTinter.applyTint(drawable, tint, this.view.getDrawableState());
                    // Returning here skips imageTint for this pass; when the view has neither a
                    // tint list nor a tint mode, control falls through to imageTint instead.
                    return;
                }
            }

            TintInfo imageTint = this.imageTint;
            // If no setter has been called yet, imageTint is null and the drawable is left
            // untinted.
            if (imageTint != null) {
                DrawableTinter.applyTint(drawable, imageTint, this.view.getDrawableState());
            }
        }

    }

    public void setImageTintList(ColorStateList tintList) {
        if (this.imageTint == null) {
            this.imageTint = new TintInfo();
        }

        TintInfo tint = this.imageTint;
        tint.tintList = tintList;
        tint.hasTintList = true;
        this.applyImageTint();
    }

    public void setImageResource(int resId) {
        // Resource id 0 clears the image; otherwise the loaded drawable is passed through
        // stripTint and set, and a null result from the loader also clears the view.
        if (resId != 0) {
            Drawable drawable = ResourceCompat.getDrawable(this.view.getContext(), resId);
            if (drawable != null) {
                TintUtils.stripTint(drawable);
            }

            this.view.setImageDrawable(drawable);
        } else {
            this.view.setImageDrawable(null);
        }

        // Tints again after every change so the new drawable picks up the stored tint.
        this.applyImageTint();
    }
}
