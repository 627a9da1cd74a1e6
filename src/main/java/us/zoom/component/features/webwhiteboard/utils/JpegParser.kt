/*
 * Reassembles a JPEG frame that arrives as base64 text split over several JSON messages, decodes
 * it into ARGB pixels and hands those pixels, with a rewritten header, to a callback.
 * parseJpegFrame stores each chunk through storeChunkInfo and storeChunk, and once isComplete
 * finds every slot filled it joins, base64-decodes, reads the bounds, decodes into a pooled Bitmap
 * and copies the pixels into a pooled IntArray. decodeOptions, bitmapSize and joinedChunks are
 * reused across frames, so calls must not overlap; JsonParseManager runs them on one thread under
 * parserLock. After release, parseJpegFrame returns at once because memoryCalculator is null.
 */
package us.zoom.component.features.webwhiteboard.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import org.json.JSONObject
import us.zoom.core.helper.Logger2
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.utils.ThrowUtils
import us.zoom.libtools.utils.UiUtils

class JpegParser {

    companion object {
        private const val TAG = "MeetingWebJpegParser"

        // 数据结构字段
        private const val KEY_INFO = "info"
        private const val KEY_FRAME_ID = "frameID"
        private const val KEY_DATA = "data"
        private const val KEY_CHUNK_STRING_INDEX = "chunkStringIndex"

        private const val KEY_CHUNK_INDEX = "chunkIndex"
        private const val KEY_CHUNK_BYTE_INDEX = "chunkByteIndex"
        private const val KEY_CHUNK_BYTE_LENGTH = "chunkByteLength"
        private const val KEY_FRAME_BYTE_LENGTH = "frameByteLength"
        private const val KEY_CHUNK_COUNT = "chunkCount"

        // 每帧只有一个数据块，不需要进行拼接
        const val SINGLE_CHUNK_COUNT = 1

        /**
         * Scales the screen area into the array pool limit in createArrayPool; a bufferSize of
         * 1,000,000 gives maxSize 8,000,000.
         */
        private const val POOL_MULTIPLIER = 8
    }

    /**
     * Declared before the pools so that createArrayPool and createBitmapPool, run by the next two
     * initializers, can read it; it stays null without an app context, and then every
     * parseJpegFrame call is ignored.
     */
    private var memoryCalculator: MemorySizeCalculator? = createMemoryCalculator()
    private val arrayPool: LruArrayPool = createArrayPool()
    private val bitmapPool: BitmapPool = createBitmapPool()

    /**
     * Width and height of the current frame, written by readBounds and read by decodeFrame to pick
     * a reusable bitmap; zeros mean no reuse.
     */
    private val bitmapSize = arrayOf(0, 0)
    private val decodeOptions = BitmapFactory.Options()

    /**
     * One slot per base64 chunk of the current frame, indexed by chunkStringIndex; a null slot is
     * a chunk not yet received.
     */
    private var chunkStrings: Array<String?>? = null
    private var chunkTotal: Int = 0

    // 用于拼接base64字符串块
    private val joinedChunks = StringBuffer()

    init {
        resetDecodeOptions(decodeOptions)
    }

    private fun recycleBitmap(bitmap: Bitmap) {
        bitmapPool.put(bitmap)
    }

    /**
     * Prefers screen area times POOL_MULTIPLIER, falls back to the calculator's array pool size,
     * and uses 0 when neither is available.
     */
    private fun createArrayPool(): LruArrayPool {
        val app = ZmBaseApplication.getAppContext()
        var maxSize = 0
        if( app != null ) {
            val bufferSize = UiUtils.getScreenArea(app)
            if( bufferSize > 0 ) {
                maxSize = bufferSize * POOL_MULTIPLIER
                Logger2.e(TAG, "create LruArrayPool1 size=$maxSize")
                return LruArrayPool(maxSize)
            }
        }
        memoryCalculator?.let {
            maxSize = it.arrayPoolSizeInBytes
        }
        Logger2.e(TAG, "create LruArrayPool2 size=$maxSize")
        return LruArrayPool(maxSize)
    }

    /**
     * Uses the calculator's bitmap pool size; when the calculator is missing or reports zero, a
     * BitmapPoolAdapter is returned instead of an LRU pool.
     */
    private fun createBitmapPool(): BitmapPool {
        var maxSize = 0
        memoryCalculator?.let {
            maxSize = it.bitmapPoolSize
        }
        if( maxSize <= 0 ) {
            return BitmapPoolAdapter()
        }
        return LruBitmapPool(maxSize.toLong())
    }

    private fun createMemoryCalculator(): MemorySizeCalculator? {
        val app = ZmBaseApplication.getAppContext() ?: return null
        return MemorySizeCalculator.Builder(app).build()
    }

    /**
     * Does nothing until the chunk in json completes a frame. readBounds must fill bitmapSize
     * before decodeFrame. The pixel array goes back to the pool only after onFrameParsed returns,
     * so the callback must not keep it. Any Exception is wrapped and passed to
     * ThrowUtils.wrapAndThrow.
     */
    fun parseJpegFrame(json: JSONObject, callback: WebWhiteboardCallback?) {
        if( memoryCalculator == null ) return
        val info = json.optJSONObject(KEY_INFO)
        if (info == null) {
            return
        }
        try {
            storeChunkInfo(info)
            if (isComplete()) {
                // 拼接字符串
                val joinData = joinChunks()
                val data = decodeBase64(joinData)
                readBounds(data, decodeOptions, bitmapSize)
                val bitmap = decodeFrame(data)
                val pixels = readPixels(bitmap)
                // Returned to the pool right after its pixels are copied, so the next frame of the
                // same size can decode into it.
                recycleBitmap(bitmap)
                // Clears inBitmap so the options no longer point at the bitmap just handed back to
                // the pool.
                resetDecodeOptions(decodeOptions)
                val encodeInfo = buildEncodedInfo(info, pixels)

                // Held so delivery cannot interleave with setCallback or with message callbacks on
                // other threads.
                synchronized(SyncLocks.callbackLock) {
                    callback?.onFrameParsed(encodeInfo, pixels)
                }
                // From here on the array may be handed out again for a later frame.
                recyclePixels(pixels)
            }
        }catch ( t: Exception ) {
            ThrowUtils.wrapAndThrow(RuntimeException(t))
        }

    }

    /**
     * Clearing memoryCalculator makes later parseJpegFrame calls return immediately; the pools are
     * emptied but stay usable objects.
     */
    fun release() {
        chunkStrings = null
        memoryCalculator = null
        arrayPool.clearMemory()
        bitmapPool.clearMemory()
    }

    /**
     * Reuses one buffer and appends slots 0 to chunkTotal-1 in index order; it is called only
     * after isComplete, so no slot read here is null.
     */
    private fun joinChunks(): String {
        if( joinedChunks.isNotEmpty() ) {
            joinedChunks.delete(0, joinedChunks.length)
        }
        for (i in 0..<chunkTotal) {
            joinedChunks.append(chunkStrings!![i])
        }
        return joinedChunks.toString()
    }

    /**
     * Removes data and chunkStringIndex from info because the same object later becomes the header
     * in buildEncodedInfo; missing fields read as 0 or empty through the opt calls.
     */
    private fun storeChunkInfo(info: JSONObject) {
        val frameID = info.optLong(KEY_FRAME_ID)
        var data = info.optString(KEY_DATA)
        info.remove(KEY_DATA)
        val chunkCount = info.optInt(KEY_CHUNK_COUNT)
        val chunkStringIndex = info.optInt(KEY_CHUNK_STRING_INDEX)
        info.remove(KEY_CHUNK_STRING_INDEX)
        storeChunk(chunkCount, frameID, chunkStringIndex, data)
    }

    /**
     * 存储数据块，以便后续进行拼接
     *
     * @param chunkCount       数据块数量
     * @param frameID          帧ID
     * @param chunkStringIndex 当前数据块的索引
     * @param oldData          数据块的内容
     */
    private fun storeChunk(
        chunkCount: Int,
        frameID: Long,
        chunkStringIndex: Int,
        oldData: String
    ) {
        // The first chunk ever received sizes the array.
        if (chunkStrings == null) {
            chunkStrings = arrayOfNulls(chunkCount)
            chunkTotal = chunkCount
        }
        // A frameID of 0 or a chunk index of 0 starts a new frame, dropping earlier partial
        // chunks; e.g. three chunks arriving as 0, 1, 2 clear the slots at 0 and complete at 2.
        if (frameID == 0L || chunkStringIndex == 0) {
            if (chunkTotal != chunkCount) {
                chunkStrings = arrayOfNulls(chunkCount)
            } else {
                chunkStrings?.fill(null)
            }
            chunkTotal = chunkCount
        }
        // An out-of-range index is ignored, so with chunkTotal 3 a chunk with index 5 is lost.
        if (chunkStringIndex >= 0 && chunkStringIndex < chunkTotal) {
            chunkStrings?.set(chunkStringIndex, oldData)
        }
    }

    /**
     * Rewrites the header to describe one chunk holding the whole decoded frame at 4 bytes per
     * pixel; a 100x50 frame has 5000 pixels, giving 20000 for both lengths, and the JSON is then
     * UTF-8 encoded and base64 encoded without line breaks.
     */
    private fun buildEncodedInfo(info: JSONObject, pixels: IntArray): String {
        info.put(KEY_CHUNK_COUNT, SINGLE_CHUNK_COUNT)
        info.put(KEY_CHUNK_INDEX, 0)
        info.put(KEY_CHUNK_BYTE_INDEX, 0)
        info.put(KEY_CHUNK_BYTE_LENGTH, pixels.size * 4)
        info.put(KEY_FRAME_BYTE_LENGTH, pixels.size * 4)
        val infoData = info.toString()
        val utf8Bytes = infoData.toByteArray(Charsets.UTF_8)
        return Base64.encodeToString(utf8Bytes, Base64.NO_WRAP)
    }

    private fun readPixels(bitmap: Bitmap): IntArray {
        val width = bitmap.width
        val height = bitmap.height
        val framePixels = obtainPixelArray(width, height)
        // The stride equals the width, so rows are packed back to back with no gaps.
        bitmap.getPixels(framePixels, 0, width, 0, 0, width, height)
        return framePixels
    }

    private fun decodeFrame(jpegData: ByteArray): Bitmap {
        // Both dimensions come from readBounds for this frame, so the pooled bitmap matches the
        // decode size.
        if( bitmapSize[0] > 0 && bitmapSize[1] > 0  ) {
            val inBitmap = bitmapPool.get(bitmapSize[0], bitmapSize[1], Bitmap.Config.ARGB_8888)
            decodeOptions.inBitmap = inBitmap
        }
        decodeOptions.inJustDecodeBounds = false
        val bitmap = BitmapFactory.decodeByteArray(jpegData, 0, jpegData.size, decodeOptions)
        return bitmap
    }

    private fun obtainPixelArray( width: Int, height: Int ): IntArray {
        // The pool returns an array of exactly width*height entries. getPixels with stride width
        // fills all of them.
        val required = width * height
        val pixels = arrayPool.getExact(required, IntArray::class.java)
        // Falls back to a new array when the pool has none of that exact size.
        return pixels ?: IntArray(required)
    }

    private fun recyclePixels(pixels: IntArray) {
        arrayPool.put(pixels)
    }

    /**
     * Returns true only when every slot below chunkTotal is filled, and false when no array exists
     * yet.
     */
    private fun isComplete(): Boolean {
        return chunkStrings?.let {
            if (it.size < chunkTotal) return false
            for (i in 0..<chunkTotal) {
                if (it[i] == null) {
                    return false
                }
            }
            true
        } ?: false
    }

    private fun decodeBase64(data: String): ByteArray {
        return Base64.decode(data, Base64.NO_WRAP)
    }

    private fun resetDecodeOptions(options: BitmapFactory.Options) {
        options.inJustDecodeBounds = false
        options.inBitmap = null
    }

    /**
     * The bounds-only decode reads dimensions without allocating pixels, and the caller's
     * inJustDecodeBounds value is restored. On an exception, bitmapAtt keeps its previous values
     * and only the option fields are zeroed.
     */
    private fun readBounds(data: ByteArray, options: BitmapFactory.Options, bitmapAtt: Array<Int>) {
        if( bitmapAtt.size < 2 ) return
        try {
            val justDecodeBound = options.inJustDecodeBounds
            options.inJustDecodeBounds = true
            BitmapFactory.decodeByteArray(data, 0, data.size, options)
            options.inJustDecodeBounds = justDecodeBound
            bitmapAtt[0] = options.outWidth
            bitmapAtt[1] = options.outHeight

        } catch (e: Exception) {
            options.outWidth = 0
            options.outHeight = 0
        }
    }

}
