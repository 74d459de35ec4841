/*
 * State factory returning a new DefaultRandomUtils on each createState call.
 */
package dalvivan.me.lightbookkeeping;

public class ShapeStateFactory extends BaseStateFactory {

    @Override
    public RandomUtils createState() {
        return new DefaultRandomUtils();
    }
}
