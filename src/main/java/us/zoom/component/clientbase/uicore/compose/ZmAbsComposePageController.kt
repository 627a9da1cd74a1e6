/*
 * Moves a page's data through the stages Prepared, Loaded, Activated, Deactivated, Unloaded and
 * Cleared by running the matching open callback and then recording the new state. Public calls go
 * through ensure helpers that first run any earlier stage they need and do nothing when the
 * current state does not allow the step, so repeated calls have no further effect. A clear
 * requested at the wrong time is deferred and later completed by detach.
 */
package us.zoom.component.clientbase.uicore.compose

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import us.zoom.core.helper.Logger2

/**
 * 用于处理ZM页面的生命周期实现
 */
abstract class ZmAbsComposePageController {

    companion object {
        private const val TAG = "ZmAbsComposePageController"
    }

    /**
     * 当前状态:
     *
     *
     *
     * ```
     * +-------------+     + -------+     +--------+     +------------+     +--------+
     * | Unprepared  | ->  |Prepared| ->  |Loaded  | ->  |Activated   | ->  |Cleared |
     * +-------------+     +--------+     +--------+     +----------- +     +--------+
     * ```
     *
     * (Prepared/Unloaded) -> ensureCleared() -> (Cleared)
     */
    private enum class State {
        Unprepared, // 未经准备，默认值
        Prepared, // 已经准备，初始化完要用到的数据
        Loaded, // 正在加载，一般在此阶段拉取远端数据
        Activated, // 进入活动状态，此时所有的数据已经拉取完
        Deactivated, // 进入停用状态，进入此状态时会取消[mainScope]域中的协程
        Unloaded, // 正在卸载，一般在此阶段取消远端数据拉取
        Cleared // 清除资源,执行[onClear]回调,取消[backgroundScope]域中的协程
    }

    private var state = State.Unprepared

    /**
     * 主线程空间(需要注意此域中资源的释放)
     */
    protected val mainScope = MainScope()

    /**
     * 后台空间(需要注意此域中资源的释放)
     */
    protected val backgroundScope = MainScope()

    /**
     * requestClear sets this when clearing has to wait; detach reads it after unloading and then
     * resets it.
     */
    private var pendingClear = false


    /**
     * 清除所有数据
     */
    fun requestClear() {
        // Example: called while Activated, this only sets pendingClear; the later detach
        // deactivates, unloads to Unloaded and then clears. Every other state, including
        // Unprepared, also defers.
        if (state == State.Prepared || state == State.Unloaded) {
            // 已经加载的数据,现在可以做清除,直接执行
            ensureCleared()
        } else {
            // 如果现在不能做清除动作,等页面销毁了做
            pendingClear = true
        }
    }

    /**
     * 准备当前页面数据(如果有预加载页面,在预加载时就可以提前准备数据)
     */
    fun prepare() {
        if (state == State.Unprepared || state == State.Cleared) {
            ensurePrepared()
        }
    }

    /**
     * 资源准备回调
     */
    protected open fun onPrepare() {
        log("onPrepare")
    }

    /**
     * 上下文环境
     */
    abstract fun getAppContext(): Context?
    /**
     * 资源卸载回调
     */
    protected open fun onUnload() {
        log("onUnload")
    }

    /**
     * 激活资源回调,此时处于页面的可见态.一般在此回调中做[mainScope]域资源的初始化
     */
    protected open fun onActivate() {
        log("onActivate")
    }

    /**
     * 资源清除回调,此时[mainScope]中的协程已被取消,之后[backgroundScope]中的协程也将被取消.
     */
    protected open fun onClear() {
        log("onClear")
    }

    /**
     * 停用资源回调,之后[mainScope]中的协程将被取消.
     */
    protected open fun onDeactivate() {
        log("onDeactivate")
    }

    /**
     * 数据加载回调,此时可以进行远端数据的请求和UI数据显示资源的初始化
     */
    protected open fun onLoad() {
        log("onLoad")
    }

    private fun ensurePrepared() {
        if (state == State.Unprepared || state == State.Cleared) {
            onPrepare()
            state = State.Prepared
        }
    }

    /**
     * 激活页面
     */
    fun activate() {
        ensureActivated()
    }

    private fun ensureActivated() {
        ensurePrepared()
        ensureLoaded()
        // From Unprepared, one call runs onPrepare, onLoad and onActivate in that order; from
        // Deactivated, ensureLoaded does nothing and only onActivate runs.
        if (state == State.Loaded || state == State.Deactivated) {
            onActivate()
            state = State.Activated
        }
    }


    /**
     * 重新加载页面，如果处于激活状态则释放激活资源，否则进入加载资源
     */
    fun reloadState() {
        // Activated moves to Deactivated; Unprepared, Cleared, Prepared and Unloaded all move up
        // to Loaded; Loaded and Deactivated stay unchanged.
        if (state == State.Activated) {
            ensureDeactivated()
        } else {
            ensureLoaded()
        }
    }

    /**
     * 卸载页面
     */
    fun detach() {
        ensureUnloaded()
        if (pendingClear) {
            ensureCleared()
            pendingClear = false
        }
    }

    private fun ensureUnloaded() {
        ensureDeactivated()
        // ensureDeactivated has already turned Loaded or Activated into Deactivated, so
        // onDeactivate runs before onUnload even for a page that was loaded but never activated.
        if (state == State.Loaded || state == State.Deactivated) {
            onUnload()
            state = State.Unloaded
        }
    }

    private fun ensureDeactivated() {
        if (state == State.Loaded || state == State.Activated) {
            onDeactivate()
            // cancelChildren leaves the scope's own job active, so mainScope can launch new
            // coroutines after a later onActivate.
            mainScope.coroutineContext.cancelChildren()
            state = State.Deactivated
        }
    }

    private fun ensureLoaded() {
        ensurePrepared()
        if (state == State.Prepared || state == State.Unloaded) {
            onLoad()
            state = State.Loaded
        }
    }

    private fun ensureCleared() {
        ensureDeactivated()
        ensureUnloaded()
        // From Prepared, for a page never loaded, clearing skips onUnload; after Cleared, a later
        // prepare can move the controller back to Prepared.
        if (state == State.Prepared || state == State.Unloaded) {
            onClear()
            // 取消此域中协程
            backgroundScope.coroutineContext.cancelChildren()
            state = State.Cleared
        }
    }

    private fun log(text: String) {
        Logger2.log(TAG, "(${javaClass.simpleName})->$text")
    }

}
