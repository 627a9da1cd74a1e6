package us.zoom.android.initializaition

import us.zoom.android.spi.core.SpiService

/**
 * 初始化器，继承[SpiService]。
 * 在[InitManager]中最终会被包装成[InitNode]对象。
 */
interface InitTask<T : InitOptions> : SpiService {

    /**
     * 获取这个初始化器的标记集合
     */
    fun getTags() = listOf<String>()

    /**
     * 是否需要在主线程中执行。
     */
    fun runsOnMainThread() = true

    /**
     * 这个初始化器执行具体程序的地方
     */
    fun run(initOptions: T)
}
