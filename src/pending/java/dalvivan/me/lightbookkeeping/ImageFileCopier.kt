/*
 * Manages the bill-image, box-image and icon files kept in the app's cache directory, and moves
 * them to and from storage through the Qiniu SDK's UploadManager. Three string sets held in
 * AppPreferences drive the work: an upload queue of bill-image names, a delete queue of bill-image
 * names, and a separate custom-icon delete queue. syncQueues and cleanupBillImages fill the first
 * two from the difference between old and current BillImage lists. uploadBillImages then drains
 * the upload queue by fetching a per-file token from the UploadApi Retrofit service and passing
 * the file to UploadManager. Icons and box images are compressed first and then uploaded through
 * uploadIconFile or uploadWithCallbacks, which report through callbacks. Each queue helper edits a
 * copy of a set and writes the whole set back.
 */
package dalvivan.me.lightbookkeeping

import android.content.Context
import android.net.Uri
import android.os.Process
import com.qiniu.android.common.FixedZone
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UploadManager
import java.io.File
import kotlin.system.exitProcess
import kotlinx.coroutines.delay
import dalvivan.me.base.core.AppPreferences
import dalvivan.me.base.core.YiYuApp
import dalvivan.me.base.database.entities.BillImage
import dalvivan.me.lightbookkeeping.KoinComponent
import org.koin.core.component.inject
import retrofit2.Retrofit

object ImageFileCopier : KoinComponent {
    /**
     * The Retrofit instance is resolved from Koin as soon as this object is initialised, because
     * .value is read at once, so Koin must already have a Retrofit registered when ImageFileCopier
     * is first touched.
     */
    private val uploadApi: UploadApi = inject<Retrofit>().value.create(UploadApi::class.java)

    /**
     * One shared uploader for every put below: HTTPS only, 90-second connect and response
     * timeouts, and resumable uploads split across up to 3 concurrent tasks.
     */
    private val uploadManager: UploadManager = UploadManager(
        Configuration.Builder()
            .useHttps(true)
            .connectTimeout(90)
            .useConcurrentResumeUpload(true)
            .concurrentTaskCount(3)
            .responseTimeout(90)
            .zone(FixedZone.createWithRegionId("z2"))
            .build()
    )

    /**
     * 取得共享的 AppPreferences 实例，尚未创建时先创建。
     */
    private fun appPreferences(): AppPreferences {
        // The instance is created lazily and cached in AppPreferencesHolder, so every helper here
        // reads and writes the same object.
        var preferences = AppPreferencesHolder.preferences
        if (preferences == null) {
            preferences = AppPreferences()
            AppPreferencesHolder.preferences = preferences
        }
        return preferences
    }

    /**
     * 获取账单图片的缓存目录，确保目录存在。
     */
    fun billImageDir(): String {
        val dir = "${YiYuApp.instance.cacheDir}${File.separator}bill_images"
        // mkdirs runs on every call, so callers can build File paths under the returned directory
        // without creating it themselves.
        File(dir).mkdirs()
        return dir
    }

    /**
     * 读取图片上传队列。
     */
    fun loadImagesQueue(): MutableSet<String> {
        val set = appPreferences().imagesQueue ?: mutableSetOf()
        // toMutableSet returns a new set, so callers may change or iterate the result without
        // touching what is stored until they write it back.
        return set.toMutableSet()
    }

    /**
     * 读取待删除的图片队列。
     */
    fun deleteQueue(): MutableSet<String> {
        val set = appPreferences().imagesDeleteQueue ?: mutableSetOf()
        return set.toMutableSet()
    }

    /**
     * Holds the last second-based value handed out by generateIds, so a later call in the same
     * process starts after it even when the clock has not moved on.
     */
    private var lastIdTime = 0L

    /**
     * 生成指定数量的文件名，以秒级时间戳逐个递增。
     */
    @Synchronized
    fun generateIds(count: Int): ArrayList<String> {
        val ids = ArrayList<String>()
        // Ids are consecutive seconds from now, or from just after the last id handed out, e.g.
        // count 3 at second 100 gives prefix+100, prefix+101, prefix+102; count 0 returns an empty list.
        var time = maxOf(System.currentTimeMillis() / 1000, lastIdTime + 1)
        for (i in 0 until count) {
            ids.add(UserSession.idPrefix() + time)
            time += 1L
        }
        lastIdTime = time - 1
        return ids
    }

    /**
     * 从上传队列中移除已处理的图片。
     */
    fun removeFromImagesQueue(str: String) {
        val queue = loadImagesQueue()
        // The set is written back only when the name was present, so removing an absent name costs
        // no preference write.
        if (queue.remove(str)) {
            appPreferences().imagesQueue = queue
        }
    }

    /**
     * 从删除队列中移除已处理的图片。
     */
    fun removeFromDeleteQueue(imageKeys: List<String>) {
        if (imageKeys.isEmpty()) return
        val deleteQueue = deleteQueue()
        deleteQueue.removeAll(imageKeys.toSet())
        // The set is written back even when none of the keys were present.
        appPreferences().imagesDeleteQueue = deleteQueue
    }

    /**
     * 将图片 key 加入删除队列（如果同时也在上传队列中，则从上传队列移除，表示尚未上传过，可以直接丢弃）。
     */
    fun reconcileDeleteQueue(imageKeys: List<String>) {
        if (imageKeys.isEmpty()) return
        val deleteQueue = deleteQueue()
        val uploadQueue = loadImagesQueue()
        for (key in imageKeys) {
            // Each key is checked in order: keys already pending deletion are skipped, keys still
            // waiting to upload are dropped from the upload queue straight away, and all others
            // join the delete queue.
            if (AppPreferencesHolder.isInDeleteQueue(key)) {
                // 已在删除队列里，什么都不做
            } else if (key in uploadQueue) {
                // 在上传队列里，直接移除
                removeFromImagesQueue(key)
            } else {
                // 既不在删除队列也不在上传队列，加入删除队列
                deleteQueue.add(key)
            }
        }
        appPreferences().imagesDeleteQueue = deleteQueue
    }

    /**
     * 将图片 key 加入上传队列。
     */
    fun addAllToImagesQueue(imageKeys: List<String>) {
        if (imageKeys.isEmpty()) return
        val set = loadImagesQueue()
        set.addAll(imageKeys)
        appPreferences().imagesQueue = set
    }

    /**
     * Adds one icon key to the custom-icon delete queue, ignoring blank keys, and is used by
     * uploadKeys when the server rejects an icon key.
     */
    fun addCustomIconToDeleteQueue(imageKey: String) {
        if (imageKey.isBlank()) return
        val set = (appPreferences().customIconDeleteQueue ?: mutableSetOf()).toMutableSet()
        set.add(imageKey)
        appPreferences().customIconDeleteQueue = set
    }

    /**
     * 将移除的图片加入删除队列，删除队列中图片的本地文件并处理删除队列。
     */
    suspend fun cleanupBillImages(images: List<BillImage>?) {
        if (images != null) {
            // Removed images are reconciled first, so the file loop below also covers the keys
            // this call just queued.
            reconcileDeleteQueue(images.map { it.fname })
        }
        val deleteQueue = deleteQueue()
        try {
            // Local copies of every key in the delete queue are removed, not only those passed in.
            // Any exception stops the loop and skips processDeleteQueue, and is then only printed.
            deleteQueue.forEach { fname ->
                val file = File(billImageDir(), fname)
                if (file.exists()) {
                    file.delete()
                }
            }
            val deleteQueueList = deleteQueue.toList()
            processDeleteQueue(deleteQueueList)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 将新图片加入上传队列，并逐个上传队列中的账单图片。
     */
    suspend fun uploadBillImages(newImages: List<BillImage>?) {
        // Pending deletions are handled before uploads; the network check comes afterwards, so
        // local file cleanup still happens offline.
        cleanupBillImages(null)
        if (!UserSession.isNetworkOk()) return
        if (newImages != null) {
            val newFnames = newImages.asSequence().map { it.fname }.filter { it.isNotBlank() }.toList()
            addAllToImagesQueue(newFnames)
        }
        val queue = loadImagesQueue()
        // The loop iterates a copy, so removals written back by removeFromImagesQueue or
        // uploadBillImage do not disturb it. A failed upload is logged and the loop carries on
        // with the next name.
        for (fname in queue) {
            if (fname.isBlank()) {
                removeFromImagesQueue(fname)
                continue
            }
            val file = File(billImageDir(), fname)
            try {
                uploadBillImage(file)
            } catch (e: Exception) {
                AppLogger.log("yiyujizhang\nIMAGE_UPLOAD_EXCEPTION: $e")
            }
        }
    }

    /**
     * 处理完整的删除队列，过滤已标记为删除的图片，区分单个和批量删除。
     */
    private suspend fun processDeleteQueue(imageKeys: List<String>) {
        if (imageKeys.isEmpty()) return
        val toDelete = mutableListOf<String>()
        // Only keys that AppPreferencesHolder still reports as pending deletion are kept, and the
        // second loop preserves their order from imageKeys.
        for (key in imageKeys) {
            if (AppPreferencesHolder.isInDeleteQueue(key)) {
                toDelete.add(key)
            }
        }
        // 请求成功后再将这些图片从删除队列中去掉

        // 其余图片交由接口处理
        val imagesToUpload = mutableListOf<String>()
        for (key in imageKeys) {
            if (key in toDelete) {
                imagesToUpload.add(key)
            }
        }
        when {
            // Exactly one key goes through singleToken with op 0. Any other count, including zero,
            // goes through batchTokens. Going by the labels in uploadKeys, the first lambda passed
            // to handle is the success branch; the failure branches here do nothing, so keys stay
            // queued for the next cleanup.
            imagesToUpload.size == 1 -> {
                val image = imagesToUpload.first()
                val msg = uploadApi.singleToken(image, 0)
                msg.handle({
                    removeFromDeleteQueue(imageKeys)
                }, {
                })
            }
            else -> {
                val msg = uploadApi.batchTokens(0, imagesToUpload)
                msg.handle({
                    removeFromDeleteQueue(imagesToUpload)
                }, {
                })
            }
        }
    }

    /**
     * 向上传接口请求上传 token，鉴权失败（401/403）时结束应用进程。
     */
    private suspend fun getUploadToken(name: String, op: Int): String? {
        val msg = uploadApi.fetchToken(name, op)
        val token = msg.body
        // Any non-200 code or a blank body yields null.
        if (msg.code != 200 || token.isNullOrBlank()) {
            AppLogger.log("yiyujizhang\nUP_TK_GET_FAILED: ${msg.message}")
            // Only 401 and 403 end the process. A 401 first calls UserSession.refreshToken, then
            // both wait 1000 ms before killing the process. All other failure codes return null
            // after logging.
            if (msg.code == 403 || msg.code == 401) {
                if (msg.code == 401) UserSession.refreshToken()
                delay(1000)
                Process.killProcess(Process.myPid())
                exitProcess(0)
            }
            return null
        }
        return token
    }

    /**
     * 压缩图片并上传到七牛，通过回调返回结果。
     */
    suspend fun uploadWithCallbacks(
        file: File,
        onSuccess: (String) -> Unit,
        onError: (String) -> Unit
    ) {
        if (!UserSession.isNetworkOk()) {
            onError("nil")
            return
        }
        // A fresh id is used both as the temporary compression name and as the storage key, so the
        // caller learns the key only through onSuccess.
        val fname = generateIds(1).first()
        val compressed = compressBoxImage(file, fname)
        // The limit is checked after compression: 3 * 1024 * 1024 = 3,145,728 bytes; a file of
        // 3,145,729 bytes is rejected.
        if (compressed.length() > 3 * 1024 * 1024) {
            onError(getString2(IDS.icon_size_too_large))
            return
        }
        val token = getUploadToken(fname, 2) ?: run {
            onError(getString2(IDS.error_data_load))
            return
        }
        // The result comes only through the completion handler. On success the key from the SDK is
        // passed to onSuccess, otherwise the SDK's error text goes to onError.
        uploadManager.put(
            compressed,
            fname,
            token,
            { key, info, _ ->
                if (info.isOK) {
                    onSuccess(key)
                } else {
                    onError(info.error)
                }
            },
            null
        )
    }

    /**
     * 上传图标文件到七牛。
     */
    suspend fun uploadIconFile(iconStr: String, onSuccess: () -> Unit, onError: (String) -> Unit) {
        if (!UserSession.isNetworkOk()) {
            onError("nil")
            return
        }
        val dir = File("${YiYuApp.instance.cacheDir}${File.separator}res_icons")
        if (!dir.exists()) dir.mkdirs()
        val file = File(dir, iconStr)
        // The icon must already be in res_icons, for example as written by prepareResIcon under
        // the same name. The name serves as the storage key, and the token is requested with op 1.
        if (!file.exists()) {
            onError("upload icon, but icon file not found")
            return
        }
        val token = getUploadToken(iconStr, 1) ?: run {
            onError(getString2(IDS.error_data_load))
            return
        }
        uploadManager.put(
            file,
            iconStr,
            token,
            { _, info, _ ->
                if (info.isOK) {
                    onSuccess()
                } else {
                    onError(info.error)
                }
            },
            null
        )
    }

    /**
     * 以单个图标 key 调用 uploadKeys。
     */
    suspend fun uploadKey(tmpKey: String) {
        uploadKeys(listOf(tmpKey))
    }

    /**
     * 按数量单个或批量向接口提交图标 key，失败时将其加入自定义图标删除队列。
     */
    private suspend fun uploadKeys(names: List<String>) {
        // When isSingle is false the names go to batchTokens with op 1, otherwise the first name
        // goes to singleToken with op 1. On failure every name sent is added to the custom-icon
        // delete queue. On success nothing is recorded.
        val single = names.isSingle
        if (!single) {
            val msg = uploadApi.batchTokens(1, names)
            msg.handle({
            }, {
                names.forEach { tmpName ->
                    addCustomIconToDeleteQueue(tmpName)
                }
            })
        } else {
            val tmpName = names.first()
            val msg = uploadApi.singleToken(tmpName, 1)
            msg.handle(
                // success
                {
                },
                // fail
                {
                    addCustomIconToDeleteQueue(tmpName)
                }
            )
        }
    }

    /**
     * 将图标 URI 复制到缓存并压缩，检查大小后回调。
     */
    suspend fun prepareResIcon(
        contentUri: Uri,
        onSuccess: (fname: String) -> Unit,
        onError: (String) -> Unit
    ) {
        val fname = generateIds(1).first()
        // The copied file is named with a fresh id, and that id is what onSuccess later returns.
        val file = copyUriToCache(contentUri, "res_icons", fname)
        if (file == null) {
            onError(getString2(IDS.error_data_load))
            return
        }
        val dir =
            File("${YiYuApp.instance.cacheDir}${File.separator}res_icons")
        if (!dir.exists()) dir.mkdirs()

        // 同目录下导出到临时路径再压缩，再替换回去
        val tempFileName = "$fname-temp"
        val tempFile = File(dir, tempFileName)
        // 压缩到固定目录
        val compressedFile =
            ImageCompressor.compress(YiYuApp.instance.applicationContext, file) {
                destination(tempFile)
            }
        val compressedSize = compressedFile.length()
        val originalSize = file.length()
        // 压缩后更大则压缩失败，删除临时压缩文件
        if (compressedSize >= originalSize) {
            tempFile.delete()
        } else {
            file.delete()
            tempFile.renameTo(file)
        }
        // The size limit applies to whichever file was kept: a 5,000-byte icon passes, while a
        // 7,000-byte one fails. A file over the limit is left in res_icons.
        if (file.length() > 6144L) {
            onError(getString2(IDS.icon_size_too_large))
        } else {
            onSuccess(fname)
        }
    }

    /**
     * 上传单个账单图片。
     */
    private suspend fun uploadBillImage(file: File) {
        if (!UserSession.isNetworkOk()) return
        // A queued name with no local file is dropped from the queue, as there is nothing left to
        // upload.
        if (!file.exists()) {
            val name = file.name
            removeFromImagesQueue(name)
            return
        }
        val name = file.name
        // If no token is available the name stays queued, so a later uploadBillImages call will
        // try it again.
        val token = getUploadToken(name, 0) ?: return

        // 上传新文件
        uploadManager.put(file, file.name, token, { key, info, _ ->
            if (info.isOK) {
                // Only a successful upload removes the key from the queue; a failed one leaves it
                // there for the next pass.
                removeFromImagesQueue(key)
            }
        }, null)
    }


    /**
     * 同步本地文件、上传队列与删除队列。
     */
    suspend fun syncQueues(
        oldImages: List<BillImage>?,
        currentImages: List<BillImage>?,
        recordSaved: Boolean
    ) {
        // With no current images, old images are sent for cleanup only when the record was saved;
        // otherwise nothing changes.
        if (currentImages.isNullOrEmpty()) {
            if (!oldImages.isNullOrEmpty() && recordSaved) {
                cleanupBillImages(oldImages)
            }
            return
        }
        if (currentImages == oldImages) return
        // With no old images, every non-blank current name is queued and the whole queue is
        // uploaded.
        if (oldImages.isNullOrEmpty()) {
            val fnames = currentImages.asSequence().map { it.fname }.filter { it.isNotBlank() }.toList()
            addAllToImagesQueue(fnames)
            uploadBillImages(null)
        } else {
            if (recordSaved) {
                // 原来有图片但现在被删除的，加入删除队列等待同步到七牛后清理
                val removedKeys = (oldImages - currentImages).asSequence().map { it.fname }
                    .filter { it.isNotBlank() }.toList()
                reconcileDeleteQueue(removedKeys)
            }
            // 新增的图片加入上传队列
            val addedKeys = (currentImages - oldImages).asSequence().map { it.fname }
                .filter { it.isNotBlank() }.toList()
            addAllToImagesQueue(addedKeys)
            // 立刻进行上传操作
            uploadBillImages(null)
        }
    }

    /**
     * 将图片压缩到缓存中的临时文件，更小时替换原文件。
     */
    suspend fun copyToTempCache(context: Context, sourceFile: File, fname: String): File {
        // The temporary file lives in billImageDir under "<fname>-temp". The returned File is
        // always sourceFile, holding either the original or the smaller compressed content.
        val tempFileName = "$fname-temp"
        val destFile = File(billImageDir(), tempFileName)

        // 压缩到固定目录
        val compressedFile = ImageCompressor.compress(context, sourceFile) {
            destination(destFile)
        }
        val compressedSize = compressedFile.length()
        val originalSize = sourceFile.length()
        // 压缩后更大则压缩失败，删除临时压缩文件
        if (compressedSize >= originalSize) {
            destFile.delete()
        } else {
            // 压缩后更小则清除原始大图片
            sourceFile.delete()
            // 将临时文件转移到原文件所在目录
            destFile.renameTo(sourceFile)
        }
        return sourceFile
    }

    /**
     * 在 box_images 缓存目录中压缩图片，更小时替换原文件。
     */
    private suspend fun compressBoxImage(file: File, fname: String): File {
        // Works like copyToTempCache but uses the box_images directory, and only
        // uploadWithCallbacks calls it before its 3 MiB size check.
        val dir = File("${YiYuApp.instance.cacheDir}${File.separator}box_images")
        if (!dir.exists()) dir.mkdirs()

        // 同目录下导出到临时路径再压缩，再替换回去
        val tempFileName = "$fname-temp"
        val tempFile = File(dir, tempFileName)
        // 压缩到固定目录
        val compressedFile = ImageCompressor.compress(YiYuApp.instance.applicationContext, file) {
            destination(tempFile)
        }
        val compressedSize = compressedFile.length()
        val originalSize = file.length()
        // 压缩后更大则压缩失败，删除临时压缩文件
        if (compressedSize >= originalSize) {
            tempFile.delete()
        } else {
            file.delete()
            tempFile.renameTo(file)
        }
        return file
    }
}
