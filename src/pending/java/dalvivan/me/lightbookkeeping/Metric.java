/*
 * Mutable holder pairing a float ratio with an integer count.
 */
package dalvivan.me.lightbookkeeping;

public class Metric {

    public float ratio;

    public int count;
}
