/*
 * Contract for the manager that stores options per alias, keeps flow and task listeners, and
 * starts initialization; the companion builds the implementation.
 */
package us.zoom.android.initializaition

import android.content.Context

/**
 * 负责初始化整个SDK的Manager。调用[startInit]方法进行初始化。
 * 通过调用[addInitListener]方法监听初始化过程中的一些事件。
 */
interface InitManager {

    fun putInitOptions(alias: String, initOptions: InitOptions)

    fun addInitListener(listener: InitFlowListener)

    fun addTaskListener(listener: InitTaskListener)

    fun startInit(ignoreMainThread: Boolean = false)

    fun removeInitListener(listener: InitFlowListener)

    fun removeTaskListener(listener: InitTaskListener)

    companion object {
        /**
         * 创建一个[InitManagerImpl]对象。
         */
        @JvmStatic
        fun create(context: Context, phaseName: String): InitManager {
            // Falls back to the passed context when applicationContext is null, so the manager is
            // never built without a context.
            val applicationContext = context.applicationContext
            return InitManagerImpl(applicationContext ?: context, phaseName)
        }
    }

}
