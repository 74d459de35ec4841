/*
 * Holds the settings for one image load as a fluent, self-typed builder: each setter returns T so
 * calls chain, stores its value and sets a bit in flags recording that the field was chosen
 * explicitly. apply() reads another object's bits to merge field by field, so fields the other
 * left unset never overwrite this one. Once lock() has run, setters change and return a copy()
 * instead, leaving the locked object as it was. equals and hashCode cover the same fields, so
 * equal options hash alike.
 */
package dalvivan.me.lightbookkeeping;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.Map;
import java.util.Objects;

public abstract class BaseImageOptions<T extends BaseImageOptions<T>> implements Cloneable {
    /**
     * Set by lock(); while true, setters leave this object unchanged and modify a fresh copy.
     */
    public boolean locked;
    public boolean useUnlimitedSourcePool;
    public int placeholderResId;
    public Drawable errorDrawable;
    public int errorResId;
    public Resources.Theme theme;
    public boolean useAnimationPool;
    /**
     * Set by lock() and autoLock(); throwIfLocked throws while it is true, and copy() clears it.
     */
    public boolean autoLock;
    public boolean transformationRequired;
    public Drawable fallbackDrawable;
    public boolean onlyRetrieveFromCache;
    public int fallbackResId;
    public Drawable placeholderDrawable;
    /**
     * Bitmask of fields set explicitly; paired bits such as 1<<4 and 1<<5 (placeholder drawable or
     * resource id) are kept exclusive by the setters.
     */
    public int flags;
    public float sizeMultiplier;
    public CacheStrategy diskCacheStrategy;
    public LoadPriority priority;
    public boolean isMemoryCacheable;
    public int overrideWidth;
    public int overrideHeight;
    public Digestible transformation;
    public boolean transformationAllowed;
    public Options options;
    /**
     * Per resource class, the transformation for that type; a later entry for the same class
     * replaces the earlier one.
     */
    public Map<Class<?>, ResourceTransformation<?>> transformations;
    public Class<?> resourceClass;
    public boolean isDefaultTransformation;

    /**
     * Defaults: size multiplier 1, override width and height -1, memory caching on,
     * transformations allowed, Object as resource class; flags stays 0, so none of these count as
     * set for apply().
     */
    public BaseImageOptions() {
        sizeMultiplier = 1f;
        diskCacheStrategy = CacheStrategy.DEFAULT;
        priority = LoadPriority.NORMAL;
        EmptyDigestible unit = EmptyDigestible.INSTANCE;
        transformation = unit;
        isMemoryCacheable = true;
        overrideWidth = overrideHeight = -1;
        transformationAllowed = true;
        options = new Options();
        transformations = new ResettableHashArrayMap<>();
        resourceClass = Object.class;
        isDefaultTransformation = true;
    }

    /**
     * Registers one bitmap transformation for four resource types: Bitmap directly, Drawable and
     * BitmapDrawable through one shared DrawableTransformation, AnimatedDrawable through its own
     * wrapper.
     */
    public T transform(ResourceTransformation<Bitmap> bitmapTransformation, boolean isRequired) {
        if (locked) {
            return copy().transform(bitmapTransformation, isRequired);
        }

        DrawableTransformation drawableTransformation = new DrawableTransformation(bitmapTransformation, isRequired);
        addTransformation(Bitmap.class, bitmapTransformation, isRequired);
        addTransformation(Drawable.class, drawableTransformation, isRequired);
        addTransformation(BitmapDrawable.class, drawableTransformation, isRequired);
        addTransformation(AnimatedDrawable.class, new AnimatedDrawableTransformation(bitmapTransformation), isRequired);
        return throwIfLocked();
    }

    public T setResourceClass(Class<?> resourceClass) {
        if (locked) {
            return copy().setResourceClass(resourceClass);
        }
        this.resourceClass = Objects.requireNonNull(resourceClass, "Argument must not be null");
        flags |= 1 << 12;
        return throwIfLocked();
    }

    /**
     * Replaces any earlier value for option; a null argument throws NullPointerException before
     * anything changes. No flag bit is set because apply() merges the whole options map every
     * time.
     */
    public <Y> T set(
            Option<Y> option, Y value) {
        if (locked) {
            return copy().set(option, value);
        }

        Objects.requireNonNull(option, "Argument must not be null");
        Objects.requireNonNull(value, "Argument must not be null");
        options.values.put(option, value);
        return throwIfLocked();
    }

    /**
     * Sets bit 1<<11 (map changed) and 1<<16 (transformations allowed) and clears
     * isDefaultTransformation; isRequired true also sets 1<<17, while false leaves a required flag
     * from an earlier call in place.
     */
    public <Y> T addTransformation(
            Class<Y> resourceClass,
            ResourceTransformation<Y> transformation,
            boolean isRequired
    ) {
        if (locked) {
            return copy().addTransformation(resourceClass, transformation, isRequired);
        }

        Objects.requireNonNull(resourceClass, "Argument must not be null");
        Objects.requireNonNull(transformation, "Argument must not be null");
        this.transformations.put(resourceClass, transformation);
        this.flags |= 1 << 11;
        this.transformationAllowed = true;
        this.flags |= 1 << 16;
        this.isDefaultTransformation = false;
        if (isRequired) {
            this.flags |= 1 << 17;
            this.transformationRequired = true;
        }
        return throwIfLocked();
    }

    /**
     * Throws only when autoLock() ran earlier without lock(); otherwise sets both locked and
     * autoLock. A second lock() passes because locked is already true.
     */
    public T lock() {
        if (autoLock && !locked) {
            throw new IllegalStateException(
                    "You cannot auto lock an already locked options object, try clone() first");
        }
        this.locked = true;
        return autoLock();
    }

    public T downsample(DownsampleStrategy strategy) {
        Option option = DownsampleStrategy.OPTION;
        Objects.requireNonNull(strategy, "Argument must not be null");
        return (T) set(option, strategy);
    }

    /**
     * Resource id and drawable are exclusive: the drawable and its bit 1<<4 are cleared, so
     * apply() elsewhere copies only the id.
     */
    public T setPlaceholder(int resourceId) {
        if (locked) {
            return copy().setPlaceholder(resourceId);
        }
        this.placeholderResId = resourceId;
        this.flags |= 1 << 5;
        this.placeholderDrawable = null;
        this.flags &= ~(1 << 4);
        return throwIfLocked();
    }

    /**
     * Uses center-outside downsampling with CenterInsideTransformation, then marks the result as
     * the default transformation; t is a copy when this object is locked.
     */
    public T dontTransform() {
        T t = downsampleTransform(DownsampleStrategy.CENTER_OUTSIDE, new CenterInsideTransformation());
        t.isDefaultTransformation = true;
        return t;
    }

    /**
     * Setters reach this after writing their value, so on an object given autoLock() without
     * lock() the change is already made when it throws.
     */
    public final T throwIfLocked() {
        if (autoLock) {
            throw new IllegalStateException("You cannot modify locked T, consider clone()");
        }
        return (T) this;
    }

    /**
     * Copies only fields whose bit is set in other.flags, in a fixed order, then adds other's bits
     * to this one's and merges its options map.
     */
    public T apply(BaseImageOptions<?> other) {
        if (locked) {
            return copy().apply(other);
        }

        if (isSet(other.flags, 2)) {
            sizeMultiplier = other.sizeMultiplier;
        }
        if (isSet(other.flags, 1 << 18)) {
            useUnlimitedSourcePool = other.useUnlimitedSourcePool;
        }
        if (isSet(other.flags, 1 << 20)) {
            useAnimationPool = other.useAnimationPool;
        }
        if (isSet(other.flags, 1 << 2)) {
            diskCacheStrategy = other.diskCacheStrategy;
        }
        if (isSet(other.flags, 1 << 3)) {
            priority = other.priority;
        }
        // If other has both the drawable and the id bit, the id is applied second and wins; the
        // error and fallback pairs below work the same way.
        if (isSet(other.flags, 1 << 4)) {
            placeholderDrawable = other.placeholderDrawable;
            placeholderResId = 0;
            flags &= ~(1 << 5);
        }
        if (isSet(other.flags, 1 << 5)) {
            placeholderResId = other.placeholderResId;
            placeholderDrawable = null;
            flags &= ~(1 << 4);
        }
        if (isSet(other.flags, 1 << 6)) {
            errorDrawable = other.errorDrawable;
            errorResId = 0;
            flags &= ~(1 << 7);
        }
        if (isSet(other.flags, 1 << 7)) {
            errorResId = other.errorResId;
            errorDrawable = null;
            flags &= ~(1 << 6);
        }
        if (isSet(other.flags, 1 << 8)) {
            isMemoryCacheable = other.isMemoryCacheable;
        }
        if (isSet(other.flags, 1 << 9)) {
            overrideHeight = other.overrideHeight;
            overrideWidth = other.overrideWidth;
        }
        if (isSet(other.flags, 1 << 10)) {
            transformation = other.transformation;
        }
        if (isSet(other.flags, 1 << 12)) {
            resourceClass = other.resourceClass;
        }
        if (isSet(other.flags, 1 << 13)) {
            fallbackDrawable = other.fallbackDrawable;
            fallbackResId = 0;
            flags &= ~(1 << 14);
        }
        if (isSet(other.flags, 1 << 14)) {
            fallbackResId = other.fallbackResId;
            fallbackDrawable = null;
            flags &= ~(1 << 13);
        }
        if (isSet(other.flags, 1 << 15)) {
            theme = other.theme;
        }
        if (isSet(other.flags, 1 << 16)) {
            transformationAllowed = other.transformationAllowed;
        }
        if (isSet(other.flags, 1 << 17)) {
            transformationRequired = other.transformationRequired;
        }
        // Merges rather than replaces: transformations here for classes other does not name are
        // kept.
        if (isSet(other.flags, 1 << 11)) {
            transformations.putAll(other.transformations);
            isDefaultTransformation = other.isDefaultTransformation;
        }
        if (isSet(other.flags, 1 << 19)) {
            onlyRetrieveFromCache = other.onlyRetrieveFromCache;
        }
        // A merged transformationAllowed of false wipes every transformation and the required
        // flag, whichever object they came from.
        if (!this.transformationAllowed) {
            transformations.clear();
            this.flags &= ~(1 << 11);
            this.transformationRequired = false;
            this.flags &= ~(1 << 17);
            this.isDefaultTransformation = true;
        }
        // Other's bits are added after the copies, so each field just taken from other is marked
        // set here too.
        this.flags |= other.flags;
        this.options.putAll(other.options);
        return throwIfLocked();
    }

    public T centerCrop() {
        return downsampleTransform(DownsampleStrategy.CENTER_OUTSIDE, new CenterCropTransformation());
    }

    /**
     * Stores the inverse: skip true makes isMemoryCacheable false; bit 1<<8 is set either way so
     * apply() copies the choice.
     */
    public T skipMemoryCache(boolean skip) {
        if (locked) {
            return copy().skipMemoryCache(skip);
        }
        this.isMemoryCacheable = !skip;
        this.flags |= 1 << 8;
        return throwIfLocked();
    }

    public T setPriority(LoadPriority priority) {
        if (locked) {
            return copy().setPriority(priority);
        }
        this.priority = Objects.requireNonNull(priority, "Argument must not be null");
        this.flags |= 1 << 3;
        return throwIfLocked();
    }

    public T setTransformation(Digestible transformation) {
        if (locked) {
            return copy().setTransformation(transformation);
        }
        this.transformation = Objects.requireNonNull(transformation, "Argument must not be null");
        this.flags |= 1 << 10;
        return throwIfLocked();
    }

    /**
     * Downsamples with AT_LEAST and fits with FitCenterTransformation, then marks this as the
     * default transformation.
     */
    public T fitCenter() {
        T t = downsampleTransform(DownsampleStrategy.AT_LEAST, new FitCenterTransformation());
        t.isDefaultTransformation = true;
        return t;
    }

    @Override
    public Object clone() {
        return copy();
    }

    // Copy with its own options and transformations, unlocked
    public T copy() {
        try {
            // super.clone() copies fields shallowly, so drawables, theme and the transformation
            // object stay shared; only the two maps are rebuilt.
            BaseImageOptions<?> result = (BaseImageOptions<?>) super.clone();
            result.options = new Options();
            result.options.putAll(this.options);
            result.transformations = new ResettableHashArrayMap<>();
            result.transformations.putAll(this.transformations);
            // Both lock fields are cleared so the copy accepts changes even when this object is
            // locked.
            result.autoLock = false;
            result.locked = false;
            return (T) result;
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    public static boolean isSet(int flags, int flag) {
        return (flags & flag) != 0;
    }

    @Override
    public boolean equals(Object o) {
        // Accepts any BaseImageOptions subclass and leaves out flags and lock state, so options
        // differing only there are equal.
        if (o instanceof BaseImageOptions) {
            BaseImageOptions<?> that = (BaseImageOptions<?>) o;
            return Float.compare(that.sizeMultiplier, sizeMultiplier) == 0
                    && placeholderResId == that.placeholderResId
                    && HashUtils.bothNullOrEqual(placeholderDrawable, that.placeholderDrawable)
                    && errorResId == that.errorResId
                    && HashUtils.bothNullOrEqual(errorDrawable, that.errorDrawable)
                    && fallbackResId == that.fallbackResId
                    && HashUtils.bothNullOrEqual(fallbackDrawable, that.fallbackDrawable)
                    && isMemoryCacheable == that.isMemoryCacheable
                    && overrideWidth == that.overrideWidth
                    && overrideHeight == that.overrideHeight
                    && transformationRequired == that.transformationRequired
                    && transformationAllowed == that.transformationAllowed
                    && useUnlimitedSourcePool == that.useUnlimitedSourcePool
                    && onlyRetrieveFromCache == that.onlyRetrieveFromCache
                    && diskCacheStrategy.equals(that.diskCacheStrategy)
                    && priority == that.priority
                    && options.equals(that.options)
                    && transformations.equals(that.transformations)
                    && resourceClass.equals(that.resourceClass)
                    && HashUtils.bothNullOrEqual(transformation, that.transformation)
                    && HashUtils.bothNullOrEqual(theme, that.theme);
        }
        return false;
    }

    @Override
    public int hashCode() {
        float multiplier = sizeMultiplier;
        char[] charTable = HashUtils.CHAR_TABLE;
        // floatToIntBits agrees with Float.compare in equals, so 0.0 and -0.0 differ in both; each
        // further field is folded in with a factor of 31, in an order that must stay fixed.
        int hash = (Float.floatToIntBits(multiplier) + 527) * 31 + placeholderResId;
        hash = HashUtils.combineHash(placeholderDrawable, hash) * 31 + errorResId;
        hash = HashUtils.combineHash(errorDrawable, hash) * 31 + fallbackResId;
        hash = ((((((HashUtils.combineHash(fallbackDrawable, hash) * 31 + (isMemoryCacheable ? 1 : 0)) * 31
                + overrideWidth) * 31 + overrideHeight) * 31 + (transformationRequired ? 1 : 0)) * 31
                + (transformationAllowed ? 1 : 0)) * 31 + (useUnlimitedSourcePool ? 1 : 0)) * 31
                + (onlyRetrieveFromCache ? 1 : 0);
        hash = HashUtils.combineHash(diskCacheStrategy, hash);
        hash = HashUtils.combineHash(priority, hash);
        hash = HashUtils.combineHash(options, hash);
        hash = HashUtils.combineHash(transformations, hash);
        hash = HashUtils.combineHash(resourceClass, hash);
        hash = HashUtils.combineHash(transformation, hash);
        return HashUtils.combineHash(theme, hash);
    }

    /**
     * Bit 1<<9 marks width and height together, and apply() copies them as a pair.
     */
    public T override(int width, int height) {
        if (locked) {
            return copy().override(width, height);
        }

        this.overrideHeight = height;
        this.overrideWidth = width;
        this.flags |= 1 << 9;

        return throwIfLocked();
    }

    /**
     * Like setPlaceholder for the error image: the id replaces any error drawable and its bit 1<<6
     * is cleared.
     */
    public T error(int resourceId) {
        if (locked) {
            return copy().error(resourceId);
        }
        this.errorResId = resourceId;
        this.flags |= 1 << 7;
        this.errorDrawable = null;
        this.flags &= ~(1 << 6);
        return throwIfLocked();
    }

    public T diskCacheStrategy(CacheStrategy strategy) {
        if (locked) {
            return copy().diskCacheStrategy(strategy);
        }
        this.diskCacheStrategy = Objects.requireNonNull(strategy, "Argument must not be null");
        this.flags |= 1 << 2;
        return throwIfLocked();
    }

    /**
     * Sets autoLock without locked: setters still write to this object, then throw from
     * throwIfLocked.
     */
    public T autoLock() {
        autoLock = true;
        return (T) this;
    }

    /**
     * Both steps change this object itself, since the locked case returned above; the
     * transformation is added as not required.
     */
    public final T downsampleTransform(
            DownsampleStrategy strategy, ResourceTransformation<Bitmap> bitmapTransformation) {
        if (locked) {
            return copy().downsampleTransform(strategy, bitmapTransformation);
        }

        downsample(strategy);
        return transform(bitmapTransformation, /*isRequired=*/ false);
    }

    public T useAnimationPool(boolean value) {
        if (locked) {
            return copy().useAnimationPool(value);
        }
        this.useAnimationPool = value;
        this.flags |= 1 << 20;
        return throwIfLocked();
    }
}
