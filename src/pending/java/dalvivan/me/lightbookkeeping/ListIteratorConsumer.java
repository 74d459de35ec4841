/*
 * Single-method callback that receives a ListIterator over TreeNode elements.
 */
package dalvivan.me.lightbookkeeping;

import java.util.ListIterator;

public interface ListIteratorConsumer {
    void accept(ListIterator<TreeNode> iterator);
}
