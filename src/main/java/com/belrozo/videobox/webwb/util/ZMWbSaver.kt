/*
 * Saves whiteboard export bytes through the hybrid SaverFactory. createSaver checks the content
 * type and stores the resulting saver. After that, save runs the saver's default action and
 * onRequestPermissionsResult forwards permission results to it. launchSupportPicker separately
 * registers a PDF document picker and delivers the chosen URI back to the fragment.
 */
package com.belrozo.videobox.webwb.util

import androidx.fragment.app.Fragment
import us.zoom.hybrid.ActivityResultLauncher
import us.zoom.hybrid.SaverExternal
import us.zoom.hybrid.SaverFactory

/**
 * This process-wide object holds at most one pending saver. Each createSaver replaces it, and clear
 * drops it.
 */
object ZMWbSaver {
    const val TAG = "ZMWbSaver"
    const val PDF_MIME_TYPE = "application/pdf"
    const val PNG_MIME_TYPE = "image/png"

    private var saverExternal: SaverExternal? = null

    fun launchSupportPicker(fragment: Fragment) {
        val documentConfig = ActivityResultLauncher.DocumentConfig(
            arrayListOf(SaverExternal.MIME.PDF.getFormat())
        ) { uri ->
            SaverFactory.deliverResult(fragment, uri)
        }

        SaverFactory.support(
            fragment,
            ActivityResultLauncher.ContractsConfig(documentConfig)
        )
    }

    fun createSaver(
        fragment: Fragment,
        data: ByteArray,
        fileName: String?,
        subPath: String
    ): ZMWbSaver {
        // "%PDF" file signature
        val pdfSignature = byteArrayOf(0x25, 0x50, 0x44, 0x46)
        // Data shorter than the four-byte signature counts as non-PDF.
        val isPdfByte = data.size >= pdfSignature.size &&
                data.sliceArray(0 until pdfSignature.size).contentEquals(pdfSignature)

        val isPdf = lazy { isPdfByte }

        // Anything that does not start with the signature is labelled image/png, and no other
        // format is checked.
        val mimeType = if (isPdf.value) PDF_MIME_TYPE else PNG_MIME_TYPE
        saverExternal = SaverFactory.createSaver(
            fragment,
            data,
            fileName,
            mimeType,
            subPath
        )
        // Returns the object itself, so a call can chain straight into save.
        return this
    }

    fun save(fragment: Fragment) {
        saverExternal?.defaultAction()
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray): Boolean {
        // With no saver stored, the result is reported as not handled (false).
        return saverExternal?.onRequestPermissionsResult(requestCode, permissions, grantResults) ?: false
    }

    fun clear() {
        saverExternal = null
    }
}
