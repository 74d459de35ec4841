package dalvivan.me.lightbookkeeping;

/**
 * Concrete options type bound to itself so that chained calls keep this type.
 */
public class SelfBoundEntity extends BaseImageOptions<SelfBoundEntity> {
}
