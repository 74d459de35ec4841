package dalvivan.me.lightbookkeeping;

// Keys matched when reading this object from JSON.
public class ColumnKeys {
    /**
     * Readers report a key by its position in this list, so reordering the names changes each
     * key's index.
     */
    public static JsonReader.Options KEYS = JsonReader.Options.of("s", "e", "o", "nm", "m", "hd");
}
