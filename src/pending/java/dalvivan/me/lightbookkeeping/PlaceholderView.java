package dalvivan.me.lightbookkeeping;

/**
 * Empty subclass of BaseView that adds nothing of its own.
 */
public class PlaceholderView extends BaseView {
}
