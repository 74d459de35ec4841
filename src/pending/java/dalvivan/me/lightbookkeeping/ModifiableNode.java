/*
 * A Node that takes a NodeModifier and maps one NodeValue to another.
 */
package dalvivan.me.lightbookkeeping;

public interface ModifiableNode extends Node {
    void setModifier(NodeModifier modifier);

    NodeValue modify(NodeValue value);
}
