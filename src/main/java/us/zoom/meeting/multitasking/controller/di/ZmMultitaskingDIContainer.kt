/*
 * Wires the multitasking objects together lazily. Reading controller builds a
 * MultitaskingController, which pulls in the MultitaskingUseCase, which in turn picks the data
 * source on first read. Each object is then cached for the container's lifetime, while getContext
 * reads MultitaskingManager.appCtx on every call.
 */
package us.zoom.meeting.multitasking.controller.di

import android.content.Context
import us.zoom.core.helper.Logger2 as Logger
import us.zoom.meeting.multitasking.controller.MultitaskingController
import us.zoom.meeting.multitasking.controller.MultitaskingManager
import us.zoom.meeting.multitasking.controller.data.MultitaskingDataSource
import us.zoom.meeting.multitasking.controller.data.MultitaskingFakeDataSource
import us.zoom.meeting.multitasking.controller.usecase.MultitaskingUseCase

class ZmMultitaskingDIContainer {

    companion object {
        private const val TAG = "ZmMultitaskingDIContainer"
    }

    /**
     * LazyThreadSafetyMode.NONE adds no locking, so these properties must be first read from a
     * single thread; concurrent first reads could build duplicate instances.
     */
    private val controllerLazy = lazy(LazyThreadSafetyMode.NONE) {
        // useCase is declared further down, but this is safe because the lazy body only runs when
        // controller is first read, after all fields are initialised.
        MultitaskingController(useCase)
    }.also {
        Logger.d(TAG, "multitaskingController called")
    }

    // Falls back to the fake data source when no provider is available
    private val dataSourceLazy = lazy(LazyThreadSafetyMode.NONE) {
        // The choice is made once. If MultitaskingManager.api only becomes non-null after the
        // first read, the cached fake keeps being returned.
        MultitaskingManager.api?.getDataSource() ?: MultitaskingFakeDataSource()
    }.also {
        Logger.d(TAG, "multitaskingDataSource called")
    }

    private val useCaseLazy = lazy(LazyThreadSafetyMode.NONE) {
        MultitaskingUseCase(dataSource)
    }.also {
        Logger.d(TAG, "multitaskingUseCase called")
    }

    private val dataSource: MultitaskingDataSource
        get() = dataSourceLazy.value

    private val useCase: MultitaskingUseCase
        get() = useCaseLazy.value

    fun getContext(): Context = MultitaskingManager.appCtx

    val controller: MultitaskingController
        get() = controllerLazy.value

}
