package us.zoom.component.sdk.loader.di

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import us.zoom.component.sdk.loader.LoaderMgr
import us.zoom.component.sdk.loader.api.LoaderApi
import us.zoom.component.sdk.loader.jni.ZmMainboardNative

class ZmLoaderDIContainer {
    companion object {
        private const val TAG = "ZmLoaderDIContainer"
    }

    /**
     * Created on first access, one per container instance. Replacing the container yields a new
     * scope and native object.
     */
    @get:JvmName("mainScopeLazy") // the explicit getter below has the default getter's JVM name
    private val mainScope: CoroutineScope by lazy {
        MainScope()
    }

    @get:JvmName("mainboardNativeLazy") // the explicit getter below has the default getter's JVM name
    private val mainboardNative: LoaderApi by lazy {
        ZmMainboardNative()
    }

    /**
     * Reads LoaderMgr.appCtx and throws if attachContext has not run yet.
     */
    fun getContext(): Context = LoaderMgr.appCtx

    fun getMainScope() = mainScope

    fun getMainboardNative() = mainboardNative
}
