/*
 * Delegates every option call of SelfBoundEntity and casts the result back to ChainedOptions, so
 * calls can be chained on this final subclass. Every method except enableAutoLock hands its
 * arguments to a superclass method. The cast throws ClassCastException if that method returns an
 * object of another type.
 */
package dalvivan.me.lightbookkeeping;

public final class ChainedOptions extends SelfBoundEntity implements Cloneable{


    @Override
    public BaseImageOptions setResourceClass(Class resourceClass) {
        return (ChainedOptions)super.setResourceClass(resourceClass);
    }

    @Override
    public BaseImageOptions set(Option option, Object value) {
        return (ChainedOptions)super.set(option,value);
    }

    @Override
    public BaseImageOptions lock() {
        return (ChainedOptions)super.lock();
    }

    @Override
    public BaseImageOptions downsample(DownsampleStrategy strategy) {
        return (ChainedOptions)super.downsample(strategy);
    }

    @Override
    public BaseImageOptions setPlaceholder(int resourceId) {
        return(ChainedOptions)super.setPlaceholder(resourceId);
    }

    @Override
    public BaseImageOptions dontTransform() {
        return (ChainedOptions)super.dontTransform();
    }

    @Override
    public BaseImageOptions apply(BaseImageOptions Entity) {
        return (ChainedOptions)super.apply(Entity);
    }

    @Override
    public BaseImageOptions centerCrop() {
        return (ChainedOptions)super.centerCrop();
    }

    @Override
    public BaseImageOptions skipMemoryCache(boolean b) {
        return (ChainedOptions)super.skipMemoryCache(b);
    }

    @Override
    public BaseImageOptions setPriority(Priority priority) {
        return (ChainedOptions)super.setPriority(priority);
    }

    /**
     * Does the same as apply, but its declared return type is ChainedOptions, so callers get the
     * subclass without casting.
     */
    public ChainedOptions mergeTyped(BaseImageOptions<?> Entity){
        return (ChainedOptions)super.apply(Entity);
    }

    @Override
    public BaseImageOptions setTransformation(Digestible transformation) {
        return (ChainedOptions)super.setTransformation(transformation);
    }

    @Override
    public BaseImageOptions fitCenter() {
        return (ChainedOptions)super.fitCenter();
    }

    /**
     * Builds the clone through super.copy rather than Object.clone, so it follows the superclass's
     * copy rules; the ChainedOptions it yields is typed only as Object.
     */
    @Override
    public Object clone() {
        return (ChainedOptions)super.copy();
    }

    @Override
    public BaseImageOptions override(int width, int height) {
        return (ChainedOptions)super.override(width,height);
    }

    @Override
    public BaseImageOptions error(int resourceId) {
        return (ChainedOptions)super.error(resourceId);
    }

    @Override
    public BaseImageOptions diskCacheStrategy(CacheStrategy strategy) {
        return (ChainedOptions)super.diskCacheStrategy(strategy);
    }

    /**
     * Sets the inherited autoLock flag directly instead of calling the superclass. It returns this
     * same instance rather than a copy, so the change affects every holder of this reference.
     */
    @Override
    public BaseImageOptions enableAutoLock() {
        autoLock = true;
        return this;
    }

    /**
     * The cast checks at runtime that the superclass copy is itself a ChainedOptions.
     */
    @Override
    public BaseImageOptions copy() {
        return (ChainedOptions)super.copy();
    }

    @Override
    public BaseImageOptions useAnimationPool(boolean flag) {
        return (ChainedOptions)super.useAnimationPool(flag);
    }

}
