/*
 * Names the four actions that can be taken on a wish.
 */
package dalvivan.me.lightbookkeeping;

public enum WishAction {
    WISH_VIEW,
    WISH_REALIZE,
    WISH_EDIT,
    WISH_REMOVE
}
