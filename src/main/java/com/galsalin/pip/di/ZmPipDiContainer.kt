/*
 * Builds the PIP object graph on first use. The data source and action controller come from
 * ZmPipMgr.api when it is non-null and otherwise from the fallback classes. These feed PipUseCase,
 * which with PipUtils feeds PipController. Every property except appContext is created once and
 * cached, so whatever ZmPipMgr.api held at first access stays in use for this container's life.
 */
package com.galsalin.pip.di

import android.content.Context
import com.galsalin.pip.ZmPipMgr
import com.galsalin.pip.api.PipActionController
import com.galsalin.pip.api.PipDataSource
import com.galsalin.pip.api.fakedatasource.FakePipActionController
import com.galsalin.pip.api.fakedatasource.FakePipDataSource
import com.galsalin.pip.domain.PipUseCase
import com.galsalin.pip.ui.controller.PipController
import com.galsalin.pip.utils.PipUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

internal class ZmPipDiContainer {
    companion object {
        private const val TAG = "ZmPipDiContainer"
    }
    val appContext: Context
        get() = ZmPipMgr.appCtx
    val mainScope: CoroutineScope by lazy { MainScope() }

    /**
     * Built lazily with no locking, so first access is expected from one thread.
     */
    val pipDataSource: PipDataSource by lazy(LazyThreadSafetyMode.NONE){
        ZmPipMgr.api?.pipDataSource ?: FakePipDataSource()
    }

    val pipActionController: PipActionController by lazy(LazyThreadSafetyMode.NONE) {
        ZmPipMgr.api?.pipActionController ?: FakePipActionController()
    }

    val pipUseCase: PipUseCase by lazy(LazyThreadSafetyMode.NONE){
        PipUseCase(pipActionController, pipDataSource)
    }

    val pipUtils: PipUtils by lazy(LazyThreadSafetyMode.NONE){
        PipUtils(mainContext = appContext)
    }

    val pipController: PipController by lazy(LazyThreadSafetyMode.NONE){
        PipController(
            pipUseCase = pipUseCase,
            pipDataSource = pipDataSource,
            pipUtils = pipUtils
        )
    }
}
