/*
 * Keeps the loader's process-wide state. initialize loads the native library once. getApi and
 * getCoroutineScope hand out lazily created objects from the current DI container. release cancels
 * the scope's child coroutines and swaps in a fresh container. attachContext must run before
 * anything reads appCtx.
 */
package us.zoom.component.sdk.loader

import android.content.Context
import kotlinx.coroutines.cancelChildren
import us.zoom.component.sdk.loader.di.ZmLoaderDIContainer
import us.zoom.core.helper.Logger2

object LoaderMgr {

    private const val TAG = "ZmLoaderMgr"
    private var initialized: Boolean = false

    @JvmStatic
    private var diContainer: ZmLoaderDIContainer = ZmLoaderDIContainer()

    /**
     * Reading this before attachContext throws UninitializedPropertyAccessException.
     */
    lateinit var appCtx: Context

    private fun loadNativeLibrary() {
        System.loadLibrary("zLoader")
    }

    fun getCoroutineScope() = diContainer.getMainScope()

    fun getApi() = diContainer.getMainboardNative()

    /**
     * The flag is set only after loadLibrary returns. If loading throws, the flag stays false and
     * a later call tries again.
     */
    fun initialize() {
        if (!initialized) {
            Logger2.log(TAG, "initialize called")
            loadNativeLibrary()
            initialized = true
        }
    }

    fun isInitialized() = initialized

    fun release() {
        if (initialized) {
            Logger2.log(TAG, "release called")
            // Only the children are cancelled, not the old scope itself. The scope is dropped
            // right after, along with its container.
            getCoroutineScope().coroutineContext.cancelChildren()
            resetContainer()
            initialized = false
        }
    }

    /**
     * Unlike release, this does not cancel coroutines or touch the initialized flag. The new
     * container builds its scope and native API on first use.
     */
    fun resetContainer() {
        diContainer = ZmLoaderDIContainer()
    }

    fun attachContext(context: Context) {
        Logger2.log(TAG, "setAppContext called")
        appCtx = context
    }
}
