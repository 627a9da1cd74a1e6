package us.zoom.feature.videoeffects.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.belrozo.nydus.camera.ZMCameraMgr
import java.io.File
import java.io.InputStream

/** File, bitmap and camera helpers of the video effects feature; the render state comes from the native video engine. */
class EffectUtils(private val appCtx: Context) {

    fun getCameraCount(): Int = ZMCameraMgr.getNumberOfCameras()

    fun getCameraFacing(cameraId: String): Int = ZMCameraMgr.getCameraFacing(cameraId)

    fun loadBitmap(drawableId: Int): Bitmap? = BitmapFactory.decodeResource(appCtx.resources, drawableId)

    /** Decodes an image file into its width, height and ARGB pixels; an unreadable file gives (0, 0, empty). */
    fun decodeImagePixels(path: String): Triple<Int, Int, IntArray> {
        val bmp = BitmapFactory.decodeFile(path) ?: return Triple(0, 0, IntArray(0))
        val pixels = IntArray(bmp.width * bmp.height)
        bmp.getPixels(pixels, 0, bmp.width, 0, 0, bmp.width, bmp.height)
        return Triple(bmp.width, bmp.height, pixels).also { bmp.recycle() }
    }

    /**
     * Copies an image (a file path or content uri) into [dirName] under the app's files dir. Returns the new path, or
     * "" when it cannot be read, is larger than [maxSize] bytes, is not an image or has more than [maxPixels] pixels.
     */
    fun copyFile(src: String, dirName: String, maxSize: Int, maxPixels: Int): String {
        val bytes = openInput(src)?.use { it.readBytes() } ?: return ""
        if (bytes.isEmpty() || bytes.size > maxSize) return ""
        val opts = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, opts)
        if (opts.outWidth <= 0 || opts.outHeight <= 0 || opts.outWidth.toLong() * opts.outHeight > maxPixels) return ""
        val dir = File(appCtx.filesDir, dirName).apply { mkdirs() }
        val target = File(dir, "tmp_" + System.currentTimeMillis())
        target.writeBytes(bytes)
        return target.absolutePath
    }

    fun deleteTempFile(path: String) {
        File(path).delete()
    }

    private fun openInput(src: String): InputStream? = try {
        if (src.startsWith("content://") || src.startsWith("file://")) appCtx.contentResolver.openInputStream(Uri.parse(src))
        else File(src).inputStream()
    } catch (e: Exception) {
        null
    }

    external fun isRenderBlocked(): Boolean

    external fun renderState(): Int

    external fun isSupportedFilter(type: Int): Boolean
}
