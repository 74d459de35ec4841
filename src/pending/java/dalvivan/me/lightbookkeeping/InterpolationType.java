/*
 * Names two interpolation kinds, exponential and linear.
 */
package dalvivan.me.lightbookkeeping;

public enum InterpolationType {
    EXPONENTIAL,
    LINEAR
}
