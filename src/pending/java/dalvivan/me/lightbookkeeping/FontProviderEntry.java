/*
 * Holds a font query together with its strategy and a timeout in milliseconds, as one entry of a
 * font family resource.
 */
package dalvivan.me.lightbookkeeping;

import androidx.core.content.res.FontResourcesParserCompat$FamilyResourceEntry;

public final class FontProviderEntry implements FontResourcesParserCompat$FamilyResourceEntry {
    public final FontQuery request;
    public final int strategy;
    public final int timeoutMs;

    public FontProviderEntry(FontQuery fontQuery, int i, int i2) {
        this.request = fontQuery;
        this.strategy = i;
        this.timeoutMs = i2;
    }
}
