/*
 * Three coordinate modes; ordinals follow the declaration order.
 */
package dalvivan.me.lightbookkeeping;

public enum CoordinateMode {
    COORDINATE_NON,COORDINATE_AUTO,COORDINATE_MANUAL
}
