/*
 * Converts colour channels between the sRGB encoding and linear light, and blends two packed ARGB
 * colours. The red, green and blue channels are decoded to linear values, blended by n through
 * MathUtils.lerp, then re-encoded. Alpha is blended as stored, without decoding.
 */
package dalvivan.me.lightbookkeeping;

public class ColorUtils {
    
    /**
     * Takes a channel already scaled to 0..1. The 0.04045 threshold pairs with linearToSrgb's
     * 0.0031308, since 0.04045 / 12.92 is about 0.003131. Example: 0.2 takes the power branch,
     * giving ((0.2 + 0.055) / 1.055)^2.4, about 0.033.
     */
    public static float srgbToLinear(final float nonlinearChannel) {
        //
        // sRGB decoding curve.
        //
        return (
            nonlinearChannel <= 0.04045f ?
            nonlinearChannel / 12.92f :
            (float)Math.pow((nonlinearChannel + 0.055f) / 1.055f, 2.4f)
        );
    }

    /**
     * Inverse of srgbToLinear. Input and output are on the 0..1 scale, so callers multiply by 0xff
     * to get a byte.
     */
    public static float linearToSrgb(final float linearChannel) {
        //
        // sRGB encoding curve.
        //
        return (
            linearChannel <= 0.0031308f ?
            linearChannel * 12.92f :
            (float)(1.055f * Math.pow(linearChannel, 1.0f / 2.4f) - 0.055f)
        );
    }

    public static int interpolateArgb(
        float n,
        int startColor, int endColor
    ) {
        // Equal colours and n at or below 0 skip all channel work and return the start colour
        // unchanged.
        if (startColor == endColor || n <= 0) return startColor;
        if (n >= 1) return endColor;

        // Each channel is shifted down and masked to one byte, then scaled to 0..1. Example:
        // 0xFF336699 gives red 0x33 = 51, and 51 / 255 = 0.2.
        final float startScaledA = (
            (startColor >> 24) & 0xff
        ) / (float)0xff;
        final float startR = srgbToLinear(
            ((startColor >> 16) & 0xff) / (float)0xff
        );
        final float startG = srgbToLinear(
            ((startColor >> 8) & 0xff) / (float)0xff
        );
        final float startB = srgbToLinear(
            ((startColor >> 0) & 0xff) / (float)0xff
        );
        final float endR = srgbToLinear(
            ((endColor >> 16) & 0xff) / (float)0xff
        );
        final float endG = srgbToLinear(
            ((endColor >> 8) & 0xff) / (float)0xff
        );
        final float endB = srgbToLinear(
            ((endColor >> 0) & 0xff) / (float)0xff
        );
        // Alpha is blended on its 0..1 scale without srgbToLinear, unlike the colour channels
        // below.
        final float a = MathUtils.lerp(
            ((endColor >> 24) & 0xff) / (float)0xff,
            startScaledA, n, startScaledA
        );
        final float r = MathUtils.lerp(endR, startR, n, startR);
        final float g = MathUtils.lerp(endG, startG, n, startG);
        final float b = MathUtils.lerp(endB, startB, n, startB);
        // Channels are rounded back to bytes and repacked as AARRGGBB. An alpha of 255 shifted
        // left by 24 sets the sign bit, so opaque results are negative ints.
        return (
            (Math.round(a * 0xff) << 24) |
            (Math.round(linearToSrgb(r) * 0xff) << 16) |
            (Math.round(linearToSrgb(g) * 0xff) << 8) |
            Math.round(linearToSrgb(b) * 0xff)
        );
    }
}
