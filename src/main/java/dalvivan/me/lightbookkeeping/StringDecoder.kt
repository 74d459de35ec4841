package dalvivan.me.lightbookkeeping

/**
 * A plain stand-in for the decoder that the code hands its hidden texts to, which no file holds.
 * It does no decoding at all: each text comes back unchanged, so the screens run and show the
 * hidden strings as they are.
 */
object StringDecoder {
    @JvmStatic
    fun decode(kind: Int, text: String): String = text
}
