package dalvivan.me.lightbookkeeping;

/**
 * Ordinals follow declaration order; reordering changes them.
 */
public enum GradientType {
    /**
     * Linear (axial) gradient
     */
    LINEAR,
    /**
     * Radial gradient
     */
    RADIAL;
}
