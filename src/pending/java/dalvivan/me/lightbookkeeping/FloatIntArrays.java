/*
 * Holds a float array and an int array side by side, assigned exactly as passed.
 */
package dalvivan.me.lightbookkeeping;

public class FloatIntArrays {
    public final float[] floats;
    public final int[] ints;

    public FloatIntArrays(float[] fArr, int[] iArr) {
        this.floats = fArr;
        this.ints = iArr;
    }
}
