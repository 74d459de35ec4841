package dalvivan.me.lightbookkeeping;

/** The module kinds a page can name; the classify page holds the default one. */
public enum ModuleKind implements ModuleType {
    DEFAULT
}
