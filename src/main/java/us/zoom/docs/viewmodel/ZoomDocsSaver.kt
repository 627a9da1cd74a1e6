/*
 * Keeps a single shared saver for a fragment-based document save. supportLauncher registers a PDF
 * picker on a fragment, withData builds the saver, and excute attaches a result callback.
 * Permission results go to that same saver until release drops it.
 */
package us.zoom.docs.viewmodel

import androidx.fragment.app.Fragment
import us.zoom.hybrid.ActivityResultLauncher
import us.zoom.hybrid.SaverExternal
import us.zoom.hybrid.SaverFactory

object ZoomDocsSaver {
    private var currentSaver: SaverExternal? = null

    /**
     * Register the PDF result launcher on the fragment
     */
    fun supportLauncher(fragment: Fragment) {
        val factory = SaverFactory
        
        // The URI the picker returns is handed back to SaverFactory along with the fragment that
        // registered it, and PDF is the only MIME type offered.
        factory.support(
            fragment,
                ActivityResultLauncher.ContractsConfig(
                    ActivityResultLauncher.DocumentConfig(
                        mimeTypes = arrayListOf(SaverExternal.MIME.PDF.getFormat()),
                        result = { uri ->
                            factory.deliverResult(
                                fragment = fragment,
                                uri = uri
                            )
                        }
                    )
                )
            )
    }
    
    /**
     * Prepare saver with data
     */
    fun withData(fragment: Fragment, data: ByteArray, mimeType: String): ZoomDocsSaver {
        val factory = SaverFactory
        // Any earlier saver is replaced, so two callers preparing saves overwrite each other's
        // saver.
        currentSaver = factory.createSaver(fragment, data, null, mimeType)
        return this
    }
    
    /**
     * Execute save operation
     */
    fun excute(callback: (Boolean) -> Unit) {
        // If withData has not run yet, this does nothing and callback is never called; only the
        // third value, the success flag, is forwarded.
        currentSaver?.setCallback { _, _, success ->
            callback(success)
        }
    }
    
    /**
     * Handle permission result - delegates to the current saver
     */
    fun handlePermissionResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ): Boolean {
        // Returns false when no saver is held.
        return currentSaver?.onRequestPermissionsResult(requestCode, permissions, grantResults) ?: false
    }
    
    /**
     * Clean up saver reference
     */
    fun release() {
        currentSaver = null
    }
}
