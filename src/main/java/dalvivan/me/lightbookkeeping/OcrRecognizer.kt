/*
 * Turns an image file into positioned text lines. It first fetches an access token from the app's
 * backend, then calls one of several cloud OCR endpoints chosen by the token's type. Each
 * provider's reply is mapped into RecognizedLines, whose boxes are built in the order top, left,
 * width, height. No network, an unusable token or an unknown type gives null, while a reply with
 * no text gives an empty result. Separately, markTimeMatches compares candidate times against
 * stored records, and the recognizeLines helpers run a caller's LinesBlock on the IO dispatcher.
 */
package dalvivan.me.lightbookkeeping

import android.os.Process
import android.util.Base64
import com.google.gson.Gson
import java.io.File
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.system.exitProcess
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import dalvivan.me.base.database.forlist.extrainfo.util.toJson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.core.component.KoinComponent
import retrofit2.Retrofit
import org.koin.core.component.inject

object OcrRecognizer : KoinComponent {
    /**
     * Resolved eagerly when the object is first touched, so Retrofit must already be registered
     * with Koin by then.
     */
    private val ocrService: OcrApi = inject<Retrofit>().value.forOcr().create(OcrApi::class.java)
    /**
     * Resolved lazily on first use; only markTimeMatches reads it.
     */
    private val recordDao: AccountBookRepository by inject()

    /**
     * The token request comes first because its type picks the branch. checkTokenResponse may end
     * the process on a 401 or 403 instead of returning.
     */
    suspend fun recognize(file: File): RecognizedLines? {
        if (!UserSession.hasNetwork()) return null
        val tokenResponse = ocrService.getToken(AppSettings.getToken2())
        val tokenInfo = tokenResponse.data
        if (!checkTokenResponse(tokenResponse) || tokenInfo == null || tokenInfo.accessToken.isBlank()) {
            return null
        }
        // The whole file is read into memory. NO_WRAP keeps the Base64 text on one line so it can
        // go into a form field or JSON string unchanged.
        val base64Image = Base64.encodeToString(file.readBytes(), Base64.NO_WRAP)
        when (tokenInfo.type) {
            // 百度OCR
            0, 1 -> {
                // Types 0 and 1 differ only in endpoint path. The token rides in the query string,
                // and the image is URL-encoded because Base64 characters such as plus, slash and
                // equals would otherwise be misread in the form body.
                val ocrResponse = ocrService.baiduOcr(
                    tokenInfo.accessToken.let { token ->
                        val url = if (tokenInfo.type == 0) {
                            "https://aip.baidubce.com/rest/2.0/ocr/v1/accurate"
                        } else {
                            "https://aip.baidubce.com/rest/2.0/ocr/v1/webimage_loc"
                        }
                        "$url?access_token=$token"
                    },
                    "image=${URLEncoder.encode(base64Image, StandardCharsets.UTF_8.name())}".toRequestBody(
                        "text/plain".toMediaType()
                    )
                )
                // A missing word list gives an empty result rather than null, so callers can tell
                // "no text found" apart from a failed call.
                val words = ocrResponse.wordsResult
                    ?: return RecognizedLines(emptyList(), 0)
                // The count is the provider's own reported total, not the size of the mapped list.
                return RecognizedLines(
                    words.map {
                        val location = it.location
                        RecognizedLines.Line(
                            it.words,
                            RecognizedLines.Line.Box(
                                location.top,
                                location.left,
                                location.width,
                                location.height
                            )
                        )
                    },
                    ocrResponse.wordsResultNum
                )
            }
            // 华为OCR
            2 -> {
                val ocrResponse = ocrService.huaweiOcr(
                    tokenInfo.accessToken,
                    "https://ocr.cn-east-3.myhuaweicloud.com/v2/YOUR_PROJECT_ID/ocr/web-image",
                    HuaweiRequest(base64Image)
                )
                val result =
                    ocrResponse.result.wordsBlockList ?: return RecognizedLines(emptyList(), 0)
                return RecognizedLines(
                    result.map {
                        // Corners 0 and 2 are read as top-left and bottom-right. For example, p0 =
                        // [10, 20] and p2 = [110, 60] give top 20, left 10, width 100, height 40.
                        val p0 = it.location[0] as List<*>
                        val p2 = it.location[2] as List<*>
                        val left = (p0[0] as Number).toInt()
                        val top = (p0[1] as Number).toInt()
                        val right = (p2[0] as Number).toInt()
                        val bottom = (p2[1] as Number).toInt()
                        RecognizedLines.Line(
                            it.words,
                            RecognizedLines.Line.Box(
                                top,
                                left,
                                right - left,
                                bottom - top
                            )
                        )
                    },
                    ocrResponse.result.wordsBlockCount
                )
            }
            // 腾讯OCR
            in 3..6 -> {
                // For types 3 to 6 the access token string holds a JSON credential with a
                // temporary id, key and session token. If it cannot be parsed, the call returns
                // null.
                val credential = try {
                    Gson().fromJson(tokenInfo.accessToken, TencentCredential::class.java)
                } catch (e: Exception) {
                    return null
                }
                val params = hashMapOf("ImageBase64" to base64Image)
                val tempSecretId = credential.tmpSecretId
                val tempSecretKey = credential.tmpSecretKey
                // The canonical request hashes params.toJson(), and the sent body is serialized
                // again from the same map. The signature only verifies if both serializations are
                // identical, so the two must change together.
                val token = credential.token
                // 腾讯云 TC3-HMAC-SHA256 签名
                val canonicalRequest =
                    "POST\n/\n\ncontent-type:application/json; charset=utf-8\nhost:ocr.tencentcloudapi.com\n\ncontent-type;host\n" +
                        HashUtils.sha256Hex(params.toJson())
                // Whole seconds are used. Appending "000" below turns them back into milliseconds,
                // so the scope date and the timestamp describe the same instant, formatted in UTC.
                val timestamp = (System.currentTimeMillis() / 1000).toString()
                val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                dateFormat.timeZone = TimeZone.getTimeZone("UTC")
                val date = dateFormat.format(Date((timestamp + "000").toLong()))
                val credentialScope = "$date/ocr/tc3_request"
                val hashedCanonicalRequest = HashUtils.sha256Hex(canonicalRequest)
                val stringToSign = "TC3-HMAC-SHA256\n$timestamp\n$credentialScope\n$hashedCanonicalRequest"
                // The signing key is derived in a chain. The date is HMACed with the prefixed
                // secret, then the result is chained through "ocr" and "tc3_request", and that key
                // signs stringToSign.
                val secretKey = "TC3$tempSecretKey".toByteArray(StandardCharsets.UTF_8)
                val signature = HashUtils.toHex(
                    HashUtils.hmacSha256(
                        stringToSign,
                        HashUtils.hmacSha256(
                            "tc3_request",
                            HashUtils.hmacSha256("ocr", HashUtils.hmacSha256(date, secretKey))
                        )
                    )
                )
                val authorization =
                    "TC3-HMAC-SHA256 Credential=$tempSecretId/$credentialScope, SignedHeaders=content-type;host, Signature=$signature"
                // The else arm cannot be reached because this branch only runs for types 3 to 6.
                val action = when (tokenInfo.type) {
                    3 -> "GeneralBasicOCR"
                    4 -> "GeneralAccurateOCR"
                    5 -> "GeneralEfficientOCR"
                    6 -> "GeneralFastOCR"
                    else -> "GeneralEfficientOCR"
                }
                // Only content-type and host are listed as signed, so these two values must match
                // the canonical request text exactly.
                val headers = hashMapOf(
                    "Content-Type" to "application/json; charset=utf-8",
                    "X-TC-Action" to action,
                    "Host" to "ocr.tencentcloudapi.com",
                    "X-TC-Version" to "2018-11-19",
                    "X-TC-Region" to "ap-shanghai",
                    "X-TC-Timestamp" to timestamp,
                    "Authorization" to authorization,
                    "X-TC-Token" to token
                )
                val ocrResponse = ocrService.tencentOcr(
                    headers,
                    "https://ocr.tencentcloudapi.com",
                    params.toJson().toRequestBody("application/json; charset=utf-8".toMediaType())
                )
                // The count here is the list size, since this reply's own count field is not read.
                val lines = ocrResponse.response.textDetections ?: return RecognizedLines(emptyList(), 0)
                return RecognizedLines(
                    lines.map {
                        val location = it.itemPolygon
                        RecognizedLines.Line(
                            it.detectedText,
                            RecognizedLines.Line.Box(
                                location.y,
                                location.x,
                                location.width,
                                location.height
                            )
                        )
                    },
                    lines.size
                )
            }
            // 优图OCR
            7 -> {
                val ocrResponse = ocrService.youtuOcr(
                    "https://api.youtu.qq.com/youtu/ocrapi/fastocr",
                    tokenInfo.accessToken,
                    YoutuRequest(base64Image)
                )
                val items = ocrResponse.items
                if (items.isNullOrEmpty()) return RecognizedLines(emptyList(), 0)
                return RecognizedLines(
                    items.map {
                        // xs is read as flattened x,y pairs, with indices 0,1 as the first corner
                        // and 4,5 as the third. For example, [5, 8, 50, 8, 50, 30, 5, 30] gives
                        // left 5, top 8, width 45, height 22.
                        val coordPoint = it.coordPoint!!.xs!!
                        val left = coordPoint[0].toInt()
                        val top = coordPoint[1].toInt()
                        val right = coordPoint[4].toInt()
                        val bottom = coordPoint[5].toInt()
                        RecognizedLines.Line(
                            it.itemString,
                            RecognizedLines.Line.Box(
                                top,
                                left,
                                right - left,
                                bottom - top
                            )
                        )
                    },
                    items.size
                )
            }
            else -> return null
        }
    }

    /**
     * Candidates without an accountId are skipped. When no record is found, timeMatches keeps
     * whatever value it already had.
     */
    suspend fun markTimeMatches(timeCandidates: List<TimeCandidate>) {
        timeCandidates.forEach {
            val accountId = it.accountId ?: return@forEach
            val amount = it.amount
            val timeMillis = it.timeMillis
            // The search looks for a record with the same account and amount within 8 seconds
            // either side. For example, timeMillis 100000 searches 92000 to 108000.
            val beginTimeMillis = timeMillis - 8000
            val endTimeMillis = timeMillis + 8000
            recordDao.recordDao()
                .findRecord(accountId, amount, beginTimeMillis, endTimeMillis)?.let { record ->
                    val recordTime = toLocalDateTime(Date(record.recordDateTime))
                    val time = toLocalDateTime(Date(timeMillis))
                    // True only when hour, minute and second all agree after local conversion. A
                    // record 3 seconds away is found by the search but gives false.
                    it.timeMatches = time.hour == recordTime.hour && time.minute == recordTime.minute && time.second == recordTime.second
                }
        }
    }

    suspend fun recognizeLines(file: File, block: LinesBlock): List<String>? {
        return try {
            // The block runs on the IO dispatcher. Any exception it throws, except cancellation, turns into null.
            withContext(Dispatchers.IO) {
                block.run(file)
            }
        } catch (e: CancellationException) {
            // Rethrowing lets cancellation reach the caller's scope instead of being reported as a
            // failed recognition.
            throw e
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Unlike recognizeLines, this catch also covers CancellationException, so a cancelled run
     * returns null here.
     */
    suspend fun recognizeLinesRetry(file: File, block: LinesBlock): List<String>? {
        return try {
            withContext(Dispatchers.IO) {
                block.run(file)
            }
        } catch (e: Exception) {
            null
        }
    }

    // 检查其他类型的登录错误
    private suspend fun checkTokenResponse(response: ApiResponse<TokenInfo>): Boolean {
        val responseCode = response.code
        val getLoginParamBean = response.data
        // Success needs both a 200 code and non-null data. Any code other than 200, 401 or 403
        // returns false.
        return if (responseCode == 200 && getLoginParamBean != null) {
            true
        } else if (responseCode == 401 || responseCode == 403) {
            // Only 401 refreshes the session before exiting, while 403 goes straight to the delay.
            if (responseCode == 401) {
                UserSession.refreshToken()
            }
            // 401 时先刷新令牌，随后结束进程
            delay(1000)
            // exitProcess never returns, so this branch ends the app rather than producing a
            // Boolean.
            Process.killProcess(Process.myPid())
            exitProcess(0)
        } else {
            false
        }
    }
}
