/*
 * Holds one OCR response as Gson maps it from JSON: the top level carries session, angle and error
 * fields plus a list of recognized items, and each item carries its text, confidence, box, corner
 * points, paragraph and words. Gson writes the fields by reflection, and outside code can read
 * only items, itemString, coordPoint and Coordpoint.xs. Every class bases equals, hashCode and
 * toString on all of its own fields, so whole results can be compared by value.
 */
package dalvivan.me.lightbookkeeping

import com.google.gson.annotations.SerializedName

class OcrResult {
    /**
     * Only Gson sets this field, and only equals, hashCode and toString read it.
     */
    @SerializedName("session_id")
    private var sessionId: String? = null

    /**
     * 识别结果属性集合。
     */
    @SerializedName("items")
    var items: List<Item>? = null
        /**
         * The private setter leaves Gson, which writes the backing field directly, as the only
         * writer; the value stays null when the JSON gives no items.
         */
        private set

    /**
     * 角度偏移，默认值为0。
     */
    @SerializedName("angle")
    private var angle = 0

    /**
     * 错误代码。
     */
    @SerializedName("errorcode")
    private var errorCode: Int = 0

    /**
     * 错误描述。
     */
    @SerializedName("errormsg")
    private var errorMsg: String? = null

    /**
     * One recognized text region; all six fields take part in equals, hashCode and toString.
     */
    class Item {
        /**
         * The coordinates of the item.
         */
        @SerializedName("itemcoord")
        private var itemCoord: Itemcoord? = null

        /**
         * The string value of the item.
         */
        @SerializedName("itemstring")
        var itemString: String? = null
            private set

        /**
         * The confidence of the item.
         */
        @SerializedName("itemconf")
        private var itemConf: Double = 0.toDouble()

        /**
         * The coordinate points of the item.
         */
        @SerializedName("coordpoint")
        var coordPoint: Coordpoint? = null
            /**
             * Corner coordinates of the item, readable from outside but written only by Gson.
             */
            private set

        /**
         * The paragraph information of the item.
         */
        @SerializedName("parag")
        private var parag: Parag? = null

        /**
         * The element type is Any, so Gson fills the list with generic JSON values, which equals
         * compares element by element.
         */
        @SerializedName("words")
        private var words: List<Any>? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Item) return false
            // Confidence is compared with Double.compareTo rather than ==, so NaN equals NaN and
            // 0.0 differs from -0.0, which matches how Double.hashCode treats them in hashCode.
            return itemCoord == other.itemCoord && itemConf.compareTo(other.itemConf) == 0 && itemString == other.itemString && parag == other.parag && words == other.words && coordPoint == other.coordPoint
        }

        override fun hashCode(): Int {
            // A null field hashes to 0, as equals takes two nulls as equal.
            var result = coordPoint.hashCode()
            // Double.hashCode works on the bit pattern, so 0.0 and -0.0 hash differently, just as
            // compareTo in equals tells them apart.
            result = 31 * result + itemConf.hashCode()
            result = 31 * result + itemCoord.hashCode()
            result = 31 * result + itemString.hashCode()
            result = 31 * result + parag.hashCode()
            result = 31 * result + words.hashCode()
            return result
        }

        override fun toString(): String {
            return "Item(coordpoint=$coordPoint, itemconf=$itemConf, itemcoord=$itemCoord, itemstring=$itemString, parag=$parag, words=$words)"
        }

        /**
         * The item's box, given as x, y, width and height and compared as one value.
         */
        class Itemcoord {

            /**
             * The width of the item.
             */
            @SerializedName("width")
            private var width: Int = 0

            /**
             * The height of the item.
             */
            @SerializedName("height")
            private var height: Int = 0

            /**
             * The x-coordinate of the item.
             */
            @SerializedName("x")
            private var x: Int = 0

            /**
             * The y-coordinate of the item.
             */
            @SerializedName("y")
            private var y: Int = 0

            /**
             * The fields are checked in a different order than in hashCode, but both use the same
             * four fields, so equal boxes always hash equal.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Itemcoord) return false

                if (width != other.width) return false
                if (height != other.height) return false
                if (y != other.y) return false
                return x == other.x
            }

            /**
             * For example, height 2, width 3, x 0 and y 1 give ((2*31+3)*31+0)*31+1 = 62466.
             */
            override fun hashCode(): Int {
                var result = height
                result = 31 * result + width
                result = 31 * result + x
                result = 31 * result + y
                return result
            }

            override fun toString(): String {
                return "Itemcoord(height=$height, width=$width, x=$x, y=$y)"
            }
        }

        /**
         * The item's paragraph number and word count, compared and hashed by both numbers.
         */
        class Parag {


            /**
             * 段落编号
             */
            @SerializedName("parag_no")
            private var paragNo = 0

            /**
             * 段落单词数量大小
             */
            @SerializedName("word_size")
            private var wordSize = 0

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Parag) return false

                return paragNo == other.paragNo && wordSize == other.wordSize
            }

            /**
             * For example, paragNo 2 and wordSize 5 give 2*31+5 = 67.
             */
            override fun hashCode(): Int {
                var result = paragNo
                result = 31 * result + wordSize
                return result
            }

            override fun toString(): String {
                return "Parag(paragNo=$paragNo, wordSize=$wordSize)"
            }
        }

        /**
         * Holds only the list read from the JSON key x, exposed as xs.
         */
        class Coordpoint {


            /**
             * The x-coordinates of the item's coordinate points.
             */
            @SerializedName("x")
            var xs: List<Int>? = null
                private set

            /**
             * Two instances are equal when both lists are null or both hold the same ints in the
             * same order.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Coordpoint) return false

                return xs == other.xs
            }

            /**
             * A null list hashes to 0 through Kotlin's nullable hashCode.
             */
            override fun hashCode(): Int {
                return xs.hashCode()
            }

            override fun toString(): String {
                return "Coordpoint(x=$xs)"
            }
        }
    }

    /**
     * All five fields are compared, including the private error and session fields, so two
     * responses that differ only in sessionId are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OcrResult) return false

        if (angle != other.angle) return false
        if (errorCode != other.errorCode) return false
        if (errorMsg != other.errorMsg) return false
        // Lists compare element by element through Item.equals, so item order matters.
        if (items != other.items) return false
        if (sessionId != other.sessionId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = angle
        result = 31 * result + errorCode
        // errorMsg, items and sessionId hash to 0 when null through
        // Kotlin's nullable hashCode.
        result = 31 * result + errorMsg.hashCode()
        result = 31 * result + items.hashCode()
        result = 31 * result + sessionId.hashCode()
        return result
    }

    /**
     * Prints every field, including the private ones, with each item printed through
     * Item.toString.
     */
    override fun toString(): String {
        return "YoutuOcrResult(angle=$angle, errorcode=$errorCode, errormsg=$errorMsg, items=$items, sessionId=$sessionId)"
    }
}
