/*
 * Turns text fragments read from a bill detail screen into a BillRecord by way of a remote AI
 * request. generateAutoBill throttles calls with the shared lastRunMillis, masks long alphanumeric
 * IDs, drops blank items, stops at the first boilerplate phrase and joins the rest with commas. It
 * then builds a prompt from the current book's expense and income category names and maps the
 * response. Throttling, an input that is too long, an empty response or any exception all return
 * null.
 */
package dalvivan.me.lightbookkeeping

import java.util.ArrayList
import kotlin.math.abs
import dalvivan.me.base.database.entities.RecordCategory
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.Retrofit

object AutoBillAiProcessor : KoinComponent {
    // 限制两次识别之间的最小间隔
    private var lastRunMillis = -1L
    /**
     * Compared by whole-item equality, not substring; the first match ends the scan and discards
     * every item after it.
     */
    private val stopPhrases = listOf(
        "账单服务",
        "查看商家订单",
        "对订单有疑惑",
        "本服务由财务通提供",
        "更多～",
        "账单管理",
        "计入收支",
        "点击写备注",
        "对此订单有疑问",
        "支付有礼",
        "附近神券",
        "常见问题",
        "支付说明",
        "商家小程序",
        "查看原账单",
        "联系商家",
        "对账单有疑问",
        "在此商户的交易"
    )

    /**
     * matches() needs the whole item to be 13 or more ASCII letters or digits, so both 4-character
     * substrings are in range; e.g. "ABCD123456789XYZ" becomes "ABCD****9XYZ".
     */
    private val longIdPattern = Regex("[A-Za-z0-9]{13,}")

    /**
     * Both dependencies are resolved from Koin on first use, under a lock.
     */
    private val aiClientLazy: Lazy<AccountBookRepository> = inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    private val billServiceLazy: Lazy<Retrofit> = inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    suspend fun generateAutoBill(contentList: ArrayList<String>): BillRecord? {
        val nowMillis = System.currentTimeMillis()
        // The first call always passes because of the -1 start. Calls at 10000 and 11200 differ by
        // 1200, so the second returns null without updating lastRunMillis, and the gap is measured
        // from the last accepted call.
        if (abs(nowMillis - lastRunMillis) <= 1500L) return null
        lastRunMillis = nowMillis

        val normalizedItems = ArrayList<String>()
        for (item in contentList) {
            // 长串字母数字只保留首尾各4位
            if (longIdPattern.matches(item)) {
                val startChars = item.substring(0, 4)
                val endChars = item.substring(item.length - 4)
                normalizedItems.add("$startChars****$endChars")
                continue
            }
            // Blank items are skipped, but kept items are added untrimmed.
            if (item.trim().isEmpty()) continue
            // for loop 提早退出,过滤无用信息，减少token消耗
            if (stopPhrases.contains(item)) break
            normalizedItems.add(item)
        }
        val normalizedContentList = normalizedItems.joinToString(",")

        // Measured after masking and truncation and counting the commas; over 650 characters no
        // request is sent.
        if (normalizedContentList.length > 650) {
            AppLogger.log("AI_QUESTION_TOO_LONG: ${normalizedContentList.length}/650")
            return null
        }
        val accountRepo: AccountBookRepository = aiClientLazy.value
        val categoryDao: CategoryDao = accountRepo.categoryDao()
        val categories: List<RecordCategory> = categoryDao.getCategories(ClockUtils.currentBookId())
        // Only types 0 and 1 reach the prompt; categories of any other type are left out.
        val expenseCategories: List<RecordCategory> = categories.filter { it.type == 0 }
        val incomeCategories: List<RecordCategory> = categories.filter { it.type == 1 }

        val sysPrompt = "用户输入的账单详情界面信息，前半部分可能包含账单列表内容会干扰识别，如果发现是账单详情界面的信息你必须无视掉那部分账单列表内容。" +
                "支出分类只能从[${expenseCategories.joinToString(",") { it.name }}]中选择。收入分类只能从[${incomeCategories.joinToString(",") { it.name }}]中选择。同时选择的分类必须符合账单备注，" +
                "并且若支出备注涉及正餐食物，必须严格依据账单时间（05-10点选“早”、11-15点匹配“午”、16-04点匹配“晚”）强制重新选择同类词的分类。如果没有符合的分类就返回其他两个字。"

        try {
            val aiService: AiRequestService = billServiceLazy.value.create(AiRequestService::class.java)
            val response = aiService.recognizeBill(
                AppSettings.getToken2(),
                sysPrompt,
                normalizedContentList
            )
            val billInfo = response.data
            if (billInfo == null) {
                AppLogger.log("yiyujizhang\nAUTO_BILL_AI_FAILED: ${response.message}")
                return null
            }

            return BillRecord(
                type = billInfo.type,
                categoryName = billInfo.categoryName,
                tags = ListFactory.from(billInfo.tags),
                time = billInfo.time,
                amount = MoneyMath.add2(billInfo.amount, billInfo.discount),
                discount = billInfo.discount,
                remark = billInfo.remark.orEmpty(),
                source = billInfo.source
            )
        } catch (e: Exception) {
            AppLogger.log("yiyujizhang\nAUTO_BILL_AI_ERROR: $e")
            return null
        }
    }
}
