package dalvivan.me.lightbookkeeping;

/**
 * Where PopupHelper places its window under the anchor: at the anchor's end (content width), or
 * centred at full width.
 */
public enum PopupPosition {
    BOTTOM_END,
    BOTTOM_CENTER_MATCH_PARENT
}
