/*
 * Holds one user's home screen settings: top card, bill display mode, long-press action, negative
 * page, bill list style and dynamic cards. It stores them as JSON in the preferences key-value
 * store. loadCustomHome reads and parses the stored string once per user id and caches the result
 * in the companion. saveCustomHome replaces that cache, updates defaultBillListStyle and writes
 * the JSON back. Property names on disk come from the SerializedName tags, so changing a tag
 * leaves previously stored values unread.
 */
package dalvivan.me.lightbookkeeping

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import dalvivan.me.base.core.AppPreferences
import dalvivan.me.base.database.forlist.extrainfo.util.toJson

/**
 * Three comma-separated slots, each holding the style of the top card at that position; a
 * customData equal to this counts as not customized.
 */
private const val DEFAULT_CARD_STYLES = "1,2,3"

class CustomHome {
    @SerializedName("top_card")
    var topCard = TopCard()

    @SerializedName("display_way")
    var billDisplayWay = 0

    @SerializedName("long_click")
    var longClickAction = 0

    @SerializedName("neg_page")
    var negPage = 0

    @SerializedName("bl_style")
    var billListStyle = BillListStyle()

    @SerializedName("dy_card")
    var dynamicCard = DynamicCard()

    /**
     * Display modes 0 and 1 count as basic; any other value does not.
     */
    val isBillDisplayWayBasic: Boolean
        get() = billDisplayWay == 0 || billDisplayWay == 1

    val hasNegPage: Boolean
        get() = negPage != 0

    /**
     * Compares every serialized field, so two instances parsed from identical JSON are equal;
     * hashCode below mixes the same fields with a 31 multiplier to stay consistent with it.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomHome) return false

        if (topCard != other.topCard) return false
        if (billDisplayWay != other.billDisplayWay) return false
        if (longClickAction != other.longClickAction) return false
        if (negPage != other.negPage) return false
        if (billListStyle != other.billListStyle) return false
        if (dynamicCard != other.dynamicCard) return false

        return true
    }

    override fun hashCode(): Int {
        var result = topCard.hashCode()
        result = 31 * result + billDisplayWay.hashCode()
        result = 31 * result + longClickAction.hashCode()
        result = 31 * result + negPage.hashCode()
        result = 31 * result + billListStyle.hashCode()
        result = 31 * result + dynamicCard.hashCode()
        return result
    }

    override fun toString(): String =
        "CustomHome(topCard=$topCard, billDisplayWay=$billDisplayWay, longClickAction=$longClickAction, negPage=$negPage, billListStyle=$billListStyle, dynamicCard=$dynamicCard)"


    @Suppress("MemberVisibilityCanBePrivate")
    class DynamicCard(@SerializedName("c_l") var cardsList: List<Int>) {
        val hasCard4: Boolean
            get() = cardsList.contains(CARD_HOUR_INCOME)

        val hasCard6: Boolean
            get() = cardsList.contains(CARD_CURRENT_CURRENCY)

        //预算卡片开启并且预算开启情况下才显示
        fun shouldShowBudgetCard(): Boolean {
            if (!hasBudgetCard()) return false
            // Creates an AppPreferences and stores it in the holder if none is set yet;
            // loadCustomHome and saveCustomHome repeat the same lazy pattern.
            val preferences = AppPreferencesHolder.preferences
                ?: AppPreferences().also { AppPreferencesHolder.preferences = it }
            return preferences.isBudgetEnable
        }

        /** Shows card when it is hidden and hides it when it is shown. */
        fun toggle(card: Int) {
            // Builds a new list instead of mutating, which leaves the shared defaultCards list
            // untouched for other default instances. Minus removes only the first occurrence: [0]
            // toggled with 4 gives [0, 4], then toggled with 0 gives [4].
            cardsList = if (card in cardsList) cardsList - card else cardsList + card
        }

        private fun hasBudgetCard(): Boolean = cardsList.contains(CARD_BUDGET)

        fun indexOfCard(card: Int): Int = cardsList.indexOf(card)

        constructor() : this(defaultCards)

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DynamicCard) return false

            if (cardsList != other.cardsList) return false

            return true
        }

        override fun hashCode(): Int = cardsList.hashCode()

        override fun toString(): String = "DynamicCard(cardsList=$cardsList)"

        companion object {
            private const val CARD_BUDGET: Int = 0

            private const val CARD_HOUR_INCOME: Int = 4

            private const val CARD_CURRENT_CURRENCY: Int = 6

            /**
             * Every DynamicCard made with the no-arg constructor shares this one list, so it must
             * not be changed in place.
             */
            private val defaultCards = arrayListOf(CARD_BUDGET)

        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    class BillListStyle {
        @SerializedName("show_t")
        var showTime = false //false

        @SerializedName("asset_decor")
        var showAssetDecorate = false //false

        /**
         * 显示图片
         */
        @SerializedName("show_img")
        var showImage = false //false

        /**
         * 显示图标
         */
        @SerializedName("show_icon")
        var showIcon = true //true

        /**
         * 备注前显示
         */
        @SerializedName("remark_first")
        var remarkFirst = false //false

        /**
         * 显示父级分类
         */
        @SerializedName("show_pcat")
        var showParentCategory = false //false

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BillListStyle) return false

            if (showTime != other.showTime) return false
            if (showAssetDecorate != other.showAssetDecorate) return false
            if (showImage != other.showImage) return false
            if (showIcon != other.showIcon) return false
            if (remarkFirst != other.remarkFirst) return false
            if (showParentCategory != other.showParentCategory) return false

            return true
        }

        override fun hashCode(): Int {
            var result = showTime.hashCode()
            result = 31 * result + showAssetDecorate.hashCode()
            result = 31 * result + showImage.hashCode()
            result = 31 * result + showIcon.hashCode()
            result = 31 * result + remarkFirst.hashCode()
            result = 31 * result + showParentCategory.hashCode()
            return result
        }

        override fun toString(): String = "BillListStyle(showTime=$showTime, showAssetDecorate=$showAssetDecorate, showImage=$showImage, showIcon=$showIcon, remarkFirst=$remarkFirst, showParentCategory=$showParentCategory)"
    }

    @Suppress("MemberVisibilityCanBePrivate")
    class TopCard {
        @SerializedName("bg")
        var background: String? = null

        /**
         * 字体颜色
         */
        @SerializedName("tc_dark")
        var textColorDark: Boolean = false

        /**
         * 自适应
         */
        @SerializedName("tc_auto")
        var textColorAuto = true

        /**
         * 自定义卡片样式，以逗号分隔
         */
        @SerializedName("t_d")
        var customData: String? = null

        /**
         * False for null, blank or exactly "1,2,3", so setting every slot back to its default
         * style reads as not customized.
         */
        val hasCustomData: Boolean
            get() = !customData.isNullOrBlank() && customData != DEFAULT_CARD_STYLES

        /**
         * Replaces the style in the 1-based slot given by type, starting from the defaults when
         * nothing is stored; a type past the last slot leaves customData unchanged. Example: with
         * customData null, setCustomDataItem(5, 2) yields "1,5,3". The style is stored without a
         * range check; getCardStyleAt falls back for values outside 1..7.
         */
        fun setCustomDataItem(style: Int, type: Int) {
            val styles = (if (customData.isNullOrBlank()) DEFAULT_CARD_STYLES else customData!!)
                .split(",")
                .toTypedArray()
            val index = type - 1 // 要替换的元素索引
            if (index > styles.size - 1) return

            styles[index] = style.toString()

            val sb = buildString {
                this.append("")

                for ((i, value) in styles.withIndex()) {
                    if (i > 0) {
                        this.append(',')
                    }
                    this.append(value)
                }

                this.append("")
            }

            customData = sb
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TopCard) return false

            if (background != other.background) return false
            if (textColorDark != other.textColorDark) return false
            if (textColorAuto != other.textColorAuto) return false
            if (customData != other.customData) return false

            return true
        }

        override fun hashCode(): Int {
            var result = background?.hashCode() ?: 0
            result = 31 * result + textColorDark.hashCode()
            result = 31 * result + textColorAuto.hashCode()
            result = 31 * result + (customData?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "TopCard(bg=$background, textColorDark=$textColorDark, textColorAuto=$textColorAuto, customData=$customData)"

        // 1, 2, 3: 表示3个卡片，不是1号卡片，2号卡片、3号卡片，其中的数值表示卡片样式(1 2 3...7)
        fun getCardStyleAt(type: Int): Int {
            // Every fallback returns the slot's default: 1, 2 or 3 for types 1 to 3, otherwise 1.
            if (customData.isNullOrBlank()) return if (type == 1) 1 else if (type == 2) 2 else if (type == 3) 3 else 1

            val styles = customData!!.split(",").toTypedArray()
            val index = type - 1 // 要读取的元素索引

            if (index > styles.size - 1) return if (type == 1) 1 else if (type == 2) 2 else if (type == 3) 3 else 1

            // Slots are parsed without trimming, so a slot like " 5" counts as invalid. Example
            // with customData "4,x,9": type 1 gives 4, type 2 falls back to 2, type 3 falls back
            // to 3 because 9 is outside 1..7, and type 4 is past the end and gives 1.
            val value = styles[index].toIntOrNull()
            return if (value == null || value <= 0 || value >= 8
            ) if (type == 1) 1 else if (type == 2) 2 else if (type == 3) 3 else 1
            else value
        }
    }

    companion object {
        /**
         * Holds the last loaded or saved settings and the user id they belong to; both are
         * replaced together so a user switch forces a reload.
         */
        private var instance: CustomHome? = null

        private var instanceUserId: Any? = null

        /**
         * 流水列表样式
         */
        var defaultBillListStyle = BillListStyle()

        fun loadCustomHome(): CustomHome {
            // Once loaded for the current user, the cached instance is returned and storage is not
            // read again for that user.
            val userId: Any? = UserSession.currentUserId()
            // A cached instance is reused only when its owner equals the current id under ==, so
            // two null ids also match.
            instance?.let {
                if (instanceUserId == userId) return it
            }
            instanceUserId = userId
            val preferences = AppPreferencesHolder.preferences
                ?: AppPreferences().also { AppPreferencesHolder.preferences = it }
            // Each user has a separate key, "customh-" followed by the id; a missing or blank
            // value yields defaults.
            val c = preferences.mmkv.decodeString("customh-${UserSession.currentUserId()}", null)
            if (c.isNullOrBlank()) {
                return CustomHome().also { instance = it }
            }
            // Unparseable JSON falls back to defaults, and that default instance is cached, so
            // storage is not read again for this user until the cache is replaced. Loading does
            // not update defaultBillListStyle; only saveCustomHome does.
            return try {
                val customHome: CustomHome = Gson().fromJson(c, TypeToken.get(CustomHome::class.java))
                customHome.also { instance = it }
            } catch (e: Exception) {
                CustomHome().also { instance = it }
            }
        }

        fun saveCustomHome(newBind: CustomHome) {
            // Updates the cache before writing, so a later loadCustomHome for the same user
            // returns newBind itself rather than a parsed copy.
            instance = newBind
            instanceUserId = UserSession.currentUserId()
            defaultBillListStyle = newBind.billListStyle
            val preferences = AppPreferencesHolder.preferences
                ?: AppPreferences().also { AppPreferencesHolder.preferences = it }
            // Written under the same per-user key that loadCustomHome reads.
            preferences.mmkv
                .encode("customh-${UserSession.currentUserId()}", newBind.toJson())
        }
    }
}
