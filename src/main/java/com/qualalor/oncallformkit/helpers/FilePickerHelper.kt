/*
 * Lets a lifecycle owner open the system document picker for any openable file and receive the
 * returned intent. As a lifecycle observer it creates the launcher in onCreate, so selectFile may
 * only be called after that.
 */
package com.qualalor.oncallformkit.helpers

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class FilePickerHelper(private val registry: ActivityResultRegistry) : DefaultLifecycleObserver {
    var didSelectFile: ((Intent?) -> Unit)? = null

    lateinit var getFile: ActivityResultLauncher<Intent>

    override fun onCreate(owner: LifecycleOwner) {
        getFile =
            registry.register(
                "key",
                owner,
                ActivityResultContracts.StartActivityForResult(),
            ) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // Only successful results reach the callback, so cancelled picks are ignored;
                    // the intent passed on may be null.
                    didSelectFile?.let { it(result.data) }
                }
            }
    }

    fun selectFile() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "*/*"
        getFile.launch(intent)
    }
}
