/*
 * Builds five stages at construction, each wrapping the one before it, from CoreStage up to
 * TopStage.
 */
package dalvivan.me.lightbookkeeping;

public final class StageChain {

    /**
     * Field initializers run in declaration order, so each stage exists before the next one is
     * constructed around it.
     */
    public CoreStage first = new CoreStage();
    public InnerStage second = new InnerStage(first);
    public MiddleStage third = new MiddleStage(second);
    public OuterStage fourth = new OuterStage(third);
    public TopStage fifth = new TopStage(fourth);
}
