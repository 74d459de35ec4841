/*
 * Stores a suspending block that receives a FlowCollector and continuation; the constructor
 * narrows its wildcard type through an unchecked cast.
 */
package dalvivan.me.lightbookkeeping;

public final class FlowBlock<T> extends BaseFlow<T> {
   public final Function2<FlowCollector<? super T>, ContinuationCallback<? super Unit>, Object> block;

   public FlowBlock(Function2<? super FlowCollector<? super T>, ? super ContinuationCallback<? super Unit>, ? extends Object> block) {
	   super();
      this.block = (Function2<FlowCollector<? super T>, ContinuationCallback<? super Unit>, Object>) (Function2) block;
   }
}
