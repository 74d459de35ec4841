package dalvivan.me.lightbookkeeping

import com.google.gson.annotations.SerializedName
import dalvivan.me.base.database.entities.Tag
import java.io.File
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The OCR requests of OcrRecognizer: the app server hands out the token of the OCR cloud in use
 * (its type says which), then the image goes to that cloud at its fixed address.
 */
interface OcrApi {
    @GET("ocr/token")
    suspend fun getToken(@Header("token") token: String?): ApiResponse<TokenInfo>

    @POST
    suspend fun baiduOcr(@Url url: String, @Body body: RequestBody): BaiduOcrResponse

    @POST
    suspend fun huaweiOcr(@Header("X-Auth-Token") token: String, @Url url: String, @Body body: HuaweiRequest): HuaweiOcrResponse

    @POST
    suspend fun tencentOcr(@HeaderMap headers: Map<String, String>, @Url url: String, @Body body: RequestBody): TencentOcrResponse

    @POST
    suspend fun youtuOcr(@Url url: String, @Header("Authorization") sign: String, @Body body: YoutuRequest): OcrResult
}

/** The OCR cloud's token (for Tencent, its temporary credential as JSON); type 0, 1 Baidu, 2 Huawei, 3 to 6 Tencent, 7 Youtu. */
data class TokenInfo(val accessToken: String, val type: Int)

class BaiduOcrResponse(
    @SerializedName("words_result") val wordsResult: List<BaiduWords>?,
    @SerializedName("words_result_num") val wordsResultNum: Int
) {
    class BaiduWords(val words: String, val location: Location)
    class Location(val top: Int, val left: Int, val width: Int, val height: Int)
}

class HuaweiRequest(val image: String)

class HuaweiOcrResponse(val result: Result) {
    class Result(
        @SerializedName("words_block_count") val wordsBlockCount: Int,
        @SerializedName("words_block_list") val wordsBlockList: List<WordsBlock>?
    )

    /** location: the block's four corners, each [x, y]. */
    class WordsBlock(val words: String, val location: List<Any>)
}

class TencentCredential(
    @SerializedName("TmpSecretId") val tmpSecretId: String,
    @SerializedName("TmpSecretKey") val tmpSecretKey: String,
    @SerializedName("Token") val token: String
)

class TencentOcrResponse(@SerializedName("Response") val response: Response) {
    class Response(@SerializedName("TextDetections") val textDetections: List<TextDetection>?)
    class TextDetection(
        @SerializedName("DetectedText") val detectedText: String,
        @SerializedName("ItemPolygon") val itemPolygon: Polygon
    )
    class Polygon(
        @SerializedName("X") val x: Int,
        @SerializedName("Y") val y: Int,
        @SerializedName("Width") val width: Int,
        @SerializedName("Height") val height: Int
    )
}

class YoutuRequest(val image: String)

/** The text lines that an OCR cloud read from an image, and the count it gave. */
data class RecognizedLines(val lines: List<Line>, val count: Int) {
    data class Line(val text: String?, val box: Box) {
        data class Box(val top: Int, val left: Int, val width: Int, val height: Int)
    }
}

/** A bill read from a screenshot as the import compares it with the records: asset, amount, time. */
open class TimeCandidate(@JvmField val accountId: Long?, @JvmField val amount: Double, @JvmField val timeMillis: Long) {
    /** A record of the same asset and amount at the same second exists already. */
    @JvmField var timeMatches = false
}

/** Reads the text lines of an image file. */
fun interface LinesBlock {
    fun run(file: File): List<String>?
}

/** The bill apps whose bill-list screenshots the screenshot import reads. */
enum class OcrPlatform { PLATFORM_ALI, PLATFORM_WX }

/** Receives the bills read from a screenshot. */
fun interface OcrCallback {
    fun onResult(bills: List<OcrBillItem>)
}

/** One bill of a screenshot: its remark (payee), type (0 expense, 1 income); a date that could not be read is abnormal. */
class OcrBillItem(
    @JvmField val remark: String,
    @JvmField val type: Int,
    amount: Double,
    accountId: Long?,
    timeMillis: Long,
    @JvmField val dateAbnormal: Boolean
) : TimeCandidate(accountId, amount, timeMillis) {
    /** The tags picked for this bill. */
    @JvmField var tags: ArrayList<Tag>? = null
}

/** The hashes of the Tencent cloud's TC3-HMAC-SHA256 signature. */
object HashUtils {
    fun sha256Hex(text: String): String =
        toHex(MessageDigest.getInstance("SHA-256").digest(text.toByteArray(StandardCharsets.UTF_8)))

    fun hmacSha256(text: String, key: ByteArray): ByteArray = Mac.getInstance("HmacSHA256").run {
        init(SecretKeySpec(key, "HmacSHA256"))
        doFinal(text.toByteArray(StandardCharsets.UTF_8))
    }

    fun toHex(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it) }
}

private val OCR_HOSTS = setOf("aip.baidubce.com", "ocr.cn-east-3.myhuaweicloud.com", "ocr.tencentcloudapi.com", "api.youtu.qq.com")

/** The app's client; while the system property yiyu.ocr.url is set, the OCR clouds' fixed hosts are reached at that address (path and query kept). */
fun Retrofit.forOcr(): Retrofit = newBuilder().client((callFactory() as OkHttpClient).newBuilder().addInterceptor { chain ->
    val url = chain.request().url
    val at = System.getProperty("yiyu.ocr.url")?.toHttpUrl()
    if (at == null || url.host !in OCR_HOSTS) chain.proceed(chain.request())
    else chain.proceed(chain.request().newBuilder().url(url.newBuilder().scheme(at.scheme).host(at.host).port(at.port).build()).build())
}.build()).build()
