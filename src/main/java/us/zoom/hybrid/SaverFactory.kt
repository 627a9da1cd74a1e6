/*
 * Keeps process-wide maps from each fragment to its launcher and to its most recent saver, so a
 * create-document result can be routed back to the saver that asked for it. Calling support for a
 * fragment sets up its launcher and the ON_DESTROY cleanup of both maps.
 */
package us.zoom.hybrid

import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

object SaverFactory {

    internal val launchersByFragment = HashMap<Fragment, ActivityResultLauncher>()
    private val saversByFragment = HashMap<Fragment, SaverExternal>()


    internal fun support(fragment: Fragment, config: ActivityResultLauncher.ContractsConfig) {
        launchersByFragment[fragment] = ActivityResultLauncher(fragment, config)
        val lifecycle = fragment.lifecycle
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    launchersByFragment.remove(fragment)
                    saversByFragment.remove(fragment)
                    lifecycle.removeObserver(this)
                }
            }
        })
    }

    fun createSaverForData(fragment: Fragment, data: ByteArray): SaverExternal {
        return createSaver(fragment, data, null, "")
    }

    fun createSaver(
        fragment: Fragment, data: ByteArray, fileName: String?, originMimeType: String, subPath: String = ""
    ): SaverExternal {
        val saver = SaverExternal(fragment, SaverExternal.Info(data, fileName, originMimeType, subPath))
        // Replaces any earlier saver for the same fragment, so only the latest one receives a
        // result.
        saversByFragment[fragment] = saver
        return saver
    }


    fun deliverResult(fragment: Fragment, uri: Uri?) {
        // A null uri is ignored. Otherwise the uri goes to the fragment's latest saver, if there
        // is one.
        uri?.let {
            val saver = saversByFragment[fragment]
            saver?.processCreateDocumentAction(uri)
        }
    }
}
