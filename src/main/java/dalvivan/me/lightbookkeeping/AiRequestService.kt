package dalvivan.me.lightbookkeeping

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * The app server's AI bill reading: it is sent the system prompt (the categories to choose from)
 * and the texts of a bill screen, with the user's token, and answers the bill it reads.
 */
interface AiRequestService {
    @FormUrlEncoded
    @POST("ai/auto-bill")
    suspend fun recognizeBill(
        @Header("token") token: String?,
        @Field("prompt") sysPrompt: String,
        @Field("content") content: String
    ): ApiResponse<AiBillInfo?>
}

/** The bill that the AI read: type 0 expense or 1 income, the tags comma-separated. */
data class AiBillInfo(
    val type: Int,
    val categoryName: String?,
    val tags: String?,
    val time: String?,
    val amount: Double,
    val discount: Double,
    val remark: String?,
    val source: String?
)
