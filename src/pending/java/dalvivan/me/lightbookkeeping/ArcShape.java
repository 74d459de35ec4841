/*
 * Builds a closed three-point peak for a path builder from a radius. The two base points lie
 * r·√2/2 to either side of the centre x, and the apex sits above them. Example: with r≈10, the
 * base points are at x±7.07, y≈2.93 and the apex is at y≈-4.14.
 */
package dalvivan.me.lightbookkeeping;

public final class ArcShape extends BaseShape {
    public final float radius;

    public ArcShape(float f) {
        // The stored radius is 0.001 smaller than the one given.
        this.radius = f - 0.001f;
    }

    @Override // dalvivan.me.lightbookkeeping.BaseShape
    public void buildPath(float f, float f2, float f3, PathBuilder pathBuilder) {
        double d = this.radius;
        float sqrt = (float) ((Math.sqrt(2.0d) * d) / 2.0d);
        // Because sqrt is r·√2/2, this works out to the same value, r·√2/2.
        float pow = (float) Math.sqrt(Math.pow(d, 2.0d) - Math.pow(sqrt, 2.0d));
        pathBuilder.moveTo(f2 - sqrt, ((float) -((Math.sqrt(2.0d) * this.radius) - this.radius)) + pow);
        pathBuilder.lineTo(f2, (float) -((Math.sqrt(2.0d) * this.radius) - this.radius));
        pathBuilder.lineTo(f2 + sqrt, ((float) -((Math.sqrt(2.0d) * this.radius) - this.radius)) + pow);
    }

    @Override // dalvivan.me.lightbookkeeping.BaseShape
    public boolean isClosed() {
        return true;
    }
}
