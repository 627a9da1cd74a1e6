/*
 * Ties a fragment's lifecycle to AndroidX activity-result launchers. At ON_CREATE it registers one
 * create-document launcher per configured MIME type, plus a permission-request launcher if a
 * permission callback is configured. At ON_DESTROY it unregisters them and removes its own
 * observer. Callers start a flow through launch2, and results go straight to the callbacks in the
 * config.
 */
package us.zoom.hybrid

import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class ActivityResultLauncher(private val fragment: Fragment, val config: ContractsConfig) {

    /**
     * Keyed by MIME type and assigned only at ON_CREATE, so any read before that throws.
     */
    lateinit var documents: HashMap<String, androidx.activity.result.ActivityResultLauncher<String>>
    /**
     * Stays uninitialized when the config has no permission callback, which is why it is guarded
     * by isInitialized checks.
     */
    lateinit var permission: androidx.activity.result.ActivityResultLauncher<String>

    init {
        val lifecycle = fragment.lifecycle

        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_CREATE -> {
                        registerDocuments()
                        config.permission?.let {
                            permission = fragment.registerForActivityResult(ActivityResultContracts.RequestPermission()) {
                                    isGranted -> it(isGranted) }
                        }
                    }
                    Lifecycle.Event.ON_DESTROY -> {
                        unregisterAll()
                        lifecycle.removeObserver(this)
                    }
                    else -> {}
                }
            }
        })
    }

    // One create-document launcher per configured MIME type
    private fun registerDocuments() {
        // Created even when no document config is given, so that unregisterAll can iterate it at
        // ON_DESTROY.
        documents = HashMap()
        config.document?.let { doc ->
            doc.mimeTypes.forEach { mime ->
                documents[mime] = fragment.registerForActivityResult(ActivityResultContracts.CreateDocument(mime)) { uri ->
                    deliverDocumentResult(doc, uri)
                }
            }
        }
    }

    private fun unregisterAll() {
        documents.entries.forEach {
            it.value.unregister()
        }
        if (::permission.isInitialized) {
            permission.unregister()
        }
    }

    private fun deliverDocumentResult(doc: DocumentConfig, uri: Uri?) {
        doc.result(uri)
    }

    /**
     * Does nothing when the inputs don't match. DOCUMENT needs a String param, passed to
     * CreateDocument as the suggested file name, and a mimeType that was in mimeTypes at creation.
     * PERMISSION needs a String permission name and a configured callback.
     */
    fun <T> launch2(type: Type, param: T, mimeType: String? = null) {
        when (type) {
            Type.DOCUMENT -> {
                if (mimeType != null && param is String) {
                    documents[mimeType]?.launch(param)
                }
            }
            Type.PERMISSION -> if (param is String && ::permission.isInitialized) {
                permission.launch(param)
            }
        }
    }


    internal data class ContractsConfig(val document: DocumentConfig? = null, val permission: ((Boolean) -> Unit)? = null)
    internal data class DocumentConfig(val mimeTypes: ArrayList<String>, val result: (Uri?) -> Unit)
    internal data class DocumentLauncher(private val mimeType: String, val launcher: androidx.activity.result.ActivityResultLauncher<String>)

    internal enum class Type {
        DOCUMENT, PERMISSION
    }
}
