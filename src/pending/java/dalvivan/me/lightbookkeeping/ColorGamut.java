/*
 * Two color gamut choices: standard sRGB and the wider Display P3.
 */
package dalvivan.me.lightbookkeeping;

public enum ColorGamut {
    SRGB, DISPLAY_P3
}
