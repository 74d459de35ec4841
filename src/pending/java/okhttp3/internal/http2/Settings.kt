package okhttp3.internal.http2

/**
 * HTTP/2 settings. Holds up to ten values by id; a value counts only once it has been set.
 */
class Settings {

    /** Bitfield of which settings have a value. */
    private var set: Int = 0

    /** Setting values. */
    private val values = IntArray(10)

    /** Returns the number of settings there's a value for. */
    fun size(): Int = Integer.bitCount(set)

    /**
     * Unset ids read 0; ids outside 0..9 throw.
     */
    operator fun get(id: Int): Int = values[id]

    fun isSet(id: Int): Boolean = set and (1 shl id) != 0

    /**
     * Each mask is 1 shl id: 0x2 is id 1, 0x80 id 7, 0x10 id 4, 0x20 id 5.
     */
    fun headerTableSize(): Int = if (set and 0x2 != 0) values[1] else -1

    fun initialWindowSize(): Int = if (set and 0x80 != 0) values[7] else 65535

    fun maxConcurrentStreams(): Int = if (set and 0x10 != 0) values[4] else Integer.MAX_VALUE

    fun maxFrameSize(defaultValue: Int): Int = if (set and 0x20 != 0) values[5] else defaultValue

    /**
     * Only ids set in other are copied, overwriting this instance's values.
     */
    fun merge(other: Settings) {
        for (i in 0 until 10) {
            if (other.isSet(i)) set(i, other.values[i])
        }
    }

    /**
     * Ids outside 0..9 are ignored; returns this so calls can be chained.
     */
    fun set(id: Int, value: Int): Settings {
        if (id >= 0 && id < values.size) {
            // Discard unknown settings and pretend they don't exist.
            set = set or (1 shl id)
            values[id] = value
        }
        return this
    }
}
