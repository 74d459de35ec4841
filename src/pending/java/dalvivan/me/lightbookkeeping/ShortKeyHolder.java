/*
 * Holds one shared, reassignable set of short JSON key names for JsonTokenReader.
 */
package dalvivan.me.lightbookkeeping;

/**
 * json缩写方案
 */
public class ShortKeyHolder {
    public static JsonTokenReader.Keys shortKeys = JsonTokenReader.Keys.of("nm", "c", "o", "tr", "hd");
}
