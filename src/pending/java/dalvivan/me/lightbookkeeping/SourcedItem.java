/*
 * Item with an optional name, a timestamp and a required source; its media type is parsed from the
 * name.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.jvm.internal.Intrinsics;

public final class SourcedItem extends BaseItem {
    public final String name;
    public final long timestamp;
    public final ItemSource source;

    @Override
    public ItemSource getSource() {
        return this.source;
    }

    @Override
    public MediaType getMediaType() {
        MediaType mediaType;
        String typeName = this.name;
        String mediaTypeString = typeName;
        // A null name gives a null media type. A non-null name is parsed again by
        // MediaType.Companion.parse on every call, without caching.
        if (mediaTypeString != null) {
            mediaType = MediaType.Companion.parse(mediaTypeString);
        } else {
            mediaType = null;
        }

        return mediaType;
    }

    @Override
    public long getTimestamp() {
        return this.timestamp;
    }

    public SourcedItem(String name, long timestamp, ItemSource source) {
        super();

        // source must not be null and is checked here by Intrinsics; name may be null.
        Intrinsics.checkNotNullParameter(source, "source");
        this.name = name;
        this.timestamp = timestamp;
        this.source = source;

    }
}
