/*
 * Holds a shape's four corner treatments, four corner sizes and four edge treatments, and can
 * build them from theme attributes or styles. createFromAttributes reads the shapeAppearance and
 * overlay style ids from a view's attributes and hands them to createFromResources. That method
 * resolves a family and a size for each corner, falling back from the corner-specific attribute to
 * the shared one and then to the caller's default. Models are made through Builder, and a changed
 * model comes from a new Builder seeded with an existing one. Fields hold references to the same
 * treatment and size objects the builder held, not copies.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

import java.util.Objects;

/**
 * A shape is modeled with four corners and four edges. Each corner has a treatment and a size.
 */
public class ShapeAppearanceModel {

    /**
     * The no-argument constructor makes all four treatments rounded, and isRoundRect needs all
     * four to be RoundedCornerTreatment.
     */
    public CornerTreatment topLeftCorner;
    public CornerTreatment topRightCorner;
    public CornerTreatment bottomRightCorner;
    public CornerTreatment bottomLeftCorner;

    /**
     * Each size is resolved against the shape bounds through getCornerSize. The defaults are
     * AbsoluteCornerSize(0).
     */
    public CornerSize topLeftCornerSize;
    public CornerSize topRightCornerSize;
    public CornerSize bottomRightCornerSize;
    public CornerSize bottomLeftCornerSize;

    /**
     * isRoundRect accepts only the exact EdgeTreatment class for these, so a subclass on any edge
     * means the shape is not a round rect.
     */
    public EdgeTreatment topLeftEdge;
    public EdgeTreatment topRightEdge;
    public EdgeTreatment bottomRightEdge;
    public EdgeTreatment bottomLeftEdge;

    /**
     * Gets a {@link Builder} from the shapeAppearance and shapeAppearanceOverlay attributes.
     */
    public static Builder createFromAttributes(
            Context context,
            AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes,
            CornerSize defaultCornerSize) {
        // Values are resolved with the standard precedence: explicit attrs first, then the style
        // named by the theme's defStyleAttr, then defStyleRes.
        TypedArray a =
                context.obtainStyledAttributes(attrs, R.styleable.MaterialShape, defStyleAttr, defStyleRes);

        // An unset attribute gives 0, which createFromResources treats as having no overlay.
        int shapeAppearanceResId = a.getResourceId(R.styleable.MaterialShape_shapeAppearance, 0);
        int shapeAppearanceOverlayResId = a.getResourceId(R.styleable.MaterialShape_shapeAppearanceOverlay, 0);
        // Recycled before the call below, which needs only the two ids. The array must not be read
        // after this.
        a.recycle();

        return createFromResources(
                context, shapeAppearanceResId, shapeAppearanceOverlayResId, defaultCornerSize);
    }

    /**
     * Gets a {@link Builder} from shapeAppearance and shapeAppearanceOverlay resources
     * using Shape Appearance theme attributes.
     */
    public static Builder createFromResources(
            Context context,
            int shapeAppearanceResId,
            int shapeAppearanceOverlayResId,
            CornerSize defaultCornerSize) {
        if (shapeAppearanceOverlayResId != 0) {
            // With an overlay, the base appearance becomes the theme of a wrapping context and the
            // overlay style is read within it. For example, base Y and overlay X read X under
            // theme Y.
            context = new ContextThemeWrapper(context, shapeAppearanceResId);
            shapeAppearanceResId = shapeAppearanceOverlayResId;
        }

        TypedArray a =
                context.obtainStyledAttributes(
                        shapeAppearanceResId, R.styleable.ShapeAppearance);
        try {
            // The shared family defaults to 0 when unset, and each per-corner family overrides it
            // only for its own corner.
            int cornerFamily = a.getInt(R.styleable.ShapeAppearance_cornerFamily, 0);
            int cornerFamilyTopLeft =
                    a.getInt(R.styleable.ShapeAppearance_cornerFamilyTopLeft, cornerFamily);
            int cornerFamilyTopRight =
                    a.getInt(R.styleable.ShapeAppearance_cornerFamilyTopRight, cornerFamily);
            int cornerFamilyBottomRight =
                    a.getInt(R.styleable.ShapeAppearance_cornerFamilyBottomRight, cornerFamily);
            int cornerFamilyBottomLeft =
                    a.getInt(R.styleable.ShapeAppearance_cornerFamilyBottomLeft, cornerFamily);

            // Sizes fall back the same way: per-corner attribute, then cornerSize, then
            // defaultCornerSize. For example, cornerSize 8dp with only cornerSizeTopLeft 50% gives
            // a relative 0.5 top left and an absolute pixel size for 8dp on the other three
            // corners.
            CornerSize cornerSize = getCornerSize(a, R.styleable.ShapeAppearance_cornerSize, defaultCornerSize);
            CornerSize cornerSizeTopLeft =
                    getCornerSize(a, R.styleable.ShapeAppearance_cornerSizeTopLeft, cornerSize);
            CornerSize cornerSizeTopRight =
                    getCornerSize(a, R.styleable.ShapeAppearance_cornerSizeTopRight, cornerSize);
            CornerSize cornerSizeBottomRight =
                    getCornerSize(a, R.styleable.ShapeAppearance_cornerSizeBottomRight, cornerSize);
            CornerSize cornerSizeBottomLeft =
                    getCornerSize(a, R.styleable.ShapeAppearance_cornerSizeBottomLeft, cornerSize);

            // Edges are not read from attributes, so they keep the builder's default EdgeTreatment
            // instances.
            Builder builder = new Builder();
            builder.topLeftCorner = CoroutineUtils.createCornerTreatment(cornerFamilyTopLeft);
            // Each corner is checked right after its treatment is set, before the next corner is
            // handled.
            Builder.validateCornerTreatment(builder.topLeftCorner);
            builder.topLeftCornerSize = cornerSizeTopLeft;
            builder.topRightCorner = CoroutineUtils.createCornerTreatment(cornerFamilyTopRight);
            Builder.validateCornerTreatment(builder.topRightCorner);
            builder.topRightCornerSize = cornerSizeTopRight;
            builder.bottomRightCorner = CoroutineUtils.createCornerTreatment(cornerFamilyBottomRight);
            Builder.validateCornerTreatment(builder.bottomRightCorner);
            builder.bottomRightCornerSize = cornerSizeBottomRight;
            builder.bottomLeftCorner = CoroutineUtils.createCornerTreatment(cornerFamilyBottomLeft);
            Builder.validateCornerTreatment(builder.bottomLeftCorner);
            builder.bottomLeftCornerSize = cornerSizeBottomLeft;
            return builder;

        } finally {
            // Recycles the array on both a normal return and an exception from any read or
            // treatment creation.
            a.recycle();
        }
    }


    /**
     * Reads a corner size as a dimension or a fraction, falling back to the default size.
     */
    public static CornerSize getCornerSize(
             TypedArray a, int index,
             CornerSize defaultSize) {
        // A null value means the attribute is absent from the array, so the caller's fallback is
        // used.
        TypedValue value = a.peekValue(index);
        if (value == null) {
            return defaultSize;
        } else if (value.type == TypedValue.TYPE_DIMENSION) {
            // A dimension is converted to whole pixels for the current display. For example, 4dp
            // at density 2.0 gives AbsoluteCornerSize(8).
            return new AbsoluteCornerSize(
                    TypedValue.complexToDimensionPixelSize(
                            value.data, a.getResources().getDisplayMetrics()));
        } else if (value.type == TypedValue.TYPE_FRACTION) {
            // Passing 1.0 for both base and pbase keeps the fraction's own value, so 50% becomes
            // RelativeCornerSize(0.5), and 25%p becomes 0.25.
            return new RelativeCornerSize(value.getFraction(1.0f, 1.0f));
        } else {
            // Any other type, such as a plain integer or a string, is ignored in favor of the
            // default.
            return defaultSize;
        }
    }


    /**
     * Copies references, not objects. Reassigning a builder field later leaves this model
     * unchanged, but a treatment or size object itself is the same instance in both.
     */
    public ShapeAppearanceModel(Builder builder) {
        topLeftCorner = builder.topLeftCorner;
        topRightCorner = builder.topRightCorner;
        bottomRightCorner = builder.bottomRightCorner;
        bottomLeftCorner = builder.bottomLeftCorner;

        topLeftCornerSize = builder.topLeftCornerSize;
        topRightCornerSize = builder.topRightCornerSize;
        bottomRightCornerSize = builder.bottomRightCornerSize;
        bottomLeftCornerSize = builder.bottomLeftCornerSize;

        topLeftEdge = builder.topLeftEdge;
        topRightEdge = builder.topRightEdge;
        bottomRightEdge = builder.bottomRightEdge;
        bottomLeftEdge = builder.bottomLeftEdge;
    }

    /**
     * Matches new Builder().build() field by field, using new instances rather than shared ones.
     */
    public ShapeAppearanceModel() {
        topLeftCorner = new RoundedCornerTreatment();
        topRightCorner = new RoundedCornerTreatment();
        bottomRightCorner = new RoundedCornerTreatment();
        bottomLeftCorner = new RoundedCornerTreatment();

        topLeftCornerSize = new AbsoluteCornerSize(0);
        topRightCornerSize = new AbsoluteCornerSize(0);
        bottomRightCornerSize = new AbsoluteCornerSize(0);
        bottomLeftCornerSize = new AbsoluteCornerSize(0);

        topLeftEdge = new EdgeTreatment();
        topRightEdge = new EdgeTreatment();
        bottomRightEdge = new EdgeTreatment();
        bottomLeftEdge = new EdgeTreatment();
    }

    /**
     * A Builder for {@link ShapeAppearanceModel}. Any undefined corner or size defaults to a
     * rounded corner treatment with a size of 0.
     */
    public static final class Builder {
        /**
         * Every default is a new instance per builder, so two fresh builders never share treatment
         * or size objects.
         */
        public CornerTreatment topLeftCorner = new RoundedCornerTreatment();

        public CornerTreatment topRightCorner = new RoundedCornerTreatment();

        public CornerTreatment bottomRightCorner = new RoundedCornerTreatment();

        public CornerTreatment bottomLeftCorner = new RoundedCornerTreatment();

        public CornerSize topLeftCornerSize = new AbsoluteCornerSize(0);

        public CornerSize topRightCornerSize = new AbsoluteCornerSize(0);

        public CornerSize bottomRightCornerSize = new AbsoluteCornerSize(0);

        public CornerSize bottomLeftCornerSize = new AbsoluteCornerSize(0);

        public EdgeTreatment topLeftEdge = new EdgeTreatment();

        public EdgeTreatment topRightEdge = new EdgeTreatment();

        public EdgeTreatment bottomRightEdge = new EdgeTreatment();

        public EdgeTreatment bottomLeftEdge = new EdgeTreatment();

        public Builder() {}

        /**
         * Constructs the builder based on a passed model.
         */
        public Builder(ShapeAppearanceModel previousModel) {
            // Takes the model's references directly. The setters replace a field with a new
            // object, so the previous model keeps its own values.
            this.topLeftCorner = previousModel.topLeftCorner;
            this.topRightCorner = previousModel.topRightCorner;
            this.bottomRightCorner = previousModel.bottomRightCorner;
            this.bottomLeftCorner = previousModel.bottomLeftCorner;

            this.topLeftCornerSize = previousModel.topLeftCornerSize;
            this.topRightCornerSize = previousModel.topRightCornerSize;
            this.bottomRightCornerSize = previousModel.bottomRightCornerSize;
            this.bottomLeftCornerSize = previousModel.bottomLeftCornerSize;

            this.topLeftEdge = previousModel.topLeftEdge;
            this.topRightEdge = previousModel.topRightEdge;
            this.bottomRightEdge = previousModel.bottomRightEdge;
            this.bottomLeftEdge = previousModel.bottomLeftEdge;
        }

        /**
         * Sets the top left corner size as an absolute measurement.
         */
        public Builder setTopLeftCornerSize(float size) {
            this.topLeftCornerSize = new AbsoluteCornerSize(size);
            return this;
        }

        /**
         * Sets the top right corner size as an absolute measurement.
         */
        public Builder setTopRightCornerSize(float size) {
            this.topRightCornerSize = new AbsoluteCornerSize(size);
            return this;
        }

        /**
         * Sets the bottom right corner size as an absolute measurement.
         */
        public Builder setBottomRightCornerSize(float size) {
            this.bottomRightCornerSize = new AbsoluteCornerSize(size);
            return this;
        }

        /**
         * Sets the bottom left corner size as an absolute measurement.
         */
        public Builder setBottomLeftCornerSize(float size) {
            this.bottomLeftCornerSize = new AbsoluteCornerSize(size);
            return this;
        }

        /** Sets the corner size of all four corners as an absolute measurement. */
        public Builder setAllCornerSizes(float cornerSize) {
            // Applies the size to the corners in the order top left, top right, bottom right,
            // bottom left. Each setter returns this, so the chain ends on the same builder.
            return this.setTopLeftCornerSize(cornerSize)
                    .setTopRightCornerSize(cornerSize)
                    .setBottomRightCornerSize(cornerSize)
                    .setBottomLeftCornerSize(cornerSize);
        }

        /** No corner treatment carries a size of its own here, so this always returns -1. */
        public static float validateCornerTreatment(CornerTreatment cornerTreatment) {
            // A null or other treatment type passes both instanceof tests and still reaches the
            // final return of -1.
            if (cornerTreatment instanceof RoundedCornerTreatment) {
                Objects.requireNonNull((RoundedCornerTreatment) cornerTreatment);
                return -1.0f;
            }
            if (cornerTreatment instanceof CutCornerTreatment) {
                Objects.requireNonNull((CutCornerTreatment) cornerTreatment);
            }
            return -1.0f;
        }

        /**
         * Build the {@link ShapeAppearanceModel} with the settings that have been configured for this
         * builder.
         */
        public ShapeAppearanceModel build() {
            // The model takes the builder's current references, so the builder can be changed and
            // built again for further models without touching earlier ones.
            return new ShapeAppearanceModel(this);
        }
    }

    /**
     * A single shared relative size of 0.5, reused wherever it is referenced.
     */
    public static final CornerSize halfCornerSize = new RelativeCornerSize(0.5f);

    /**
     * Returns a copy of this model with all four corners set to the given absolute size.
     */
    public ShapeAppearanceModel withCornerSize(float cornerSize) {
        // For example, withCornerSize(12f) keeps every treatment and edge and gives each corner
        // AbsoluteCornerSize(12f). The model it is called on is not changed.
        return new Builder(this).setAllCornerSizes(cornerSize).build();
    }

    /**
     * Determine if the shape represents a round rect.
     *
     * <p>The rectangle represents the bounds of the shape.
     */
    public boolean isRoundRect(RectF bounds) {
        // Each edge's class must equal EdgeTreatment exactly, so an edge subclass fails the check.
        boolean hasEqualCornerSizes =
                bottomLeftEdge.getClass().equals(EdgeTreatment.class)
                        && topRightEdge.getClass().equals(EdgeTreatment.class)
                        && topLeftEdge.getClass().equals(EdgeTreatment.class)
                        && bottomRightEdge.getClass().equals(EdgeTreatment.class);
        // Every size is resolved for these bounds and compared with exact float equality to the
        // top left value. Different size types can match if they resolve to the same number, while
        // values that differ only slightly do not.
        float expectedCornerSize = topLeftCornerSize.getCornerSize(bounds);
        boolean hasEqualCornerSizeAsExpected =
                topRightCornerSize.getCornerSize(bounds) == expectedCornerSize
                        && bottomLeftCornerSize.getCornerSize(bounds) == expectedCornerSize
                        && bottomRightCornerSize.getCornerSize(bounds) == expectedCornerSize;
        // Unlike the edge test, instanceof also accepts subclasses of RoundedCornerTreatment.
        boolean isEachCornerRounded =
                (topRightCorner instanceof RoundedCornerTreatment)
                        && (topLeftCorner instanceof RoundedCornerTreatment)
                        && (bottomRightCorner instanceof RoundedCornerTreatment)
                        && (bottomLeftCorner instanceof RoundedCornerTreatment);
        return hasEqualCornerSizes && hasEqualCornerSizeAsExpected && isEachCornerRounded;
    }
}
