/*
 * Links one page in a Compose page tree to its ZmAbsComposePageController. MainPage reports when
 * the page enters and leaves composition, which sets the active flag, runs callbacks queued by
 * runOnAttach, and moves the controller through activate or reloadState and finally detach. A
 * parent pushes fold-mode, window-size, activity-result and permission-result events down to its
 * active child pages, and clear walks the whole subtree before clearing the controller.
 */
package us.zoom.component.clientbase.uicore.compose

import android.content.Intent
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import kotlinx.coroutines.launch
import us.zoom.component.clientbase.uicore.ScreenFoldMode
import us.zoom.core.helper.Logger2

abstract class ZmAbsComposePage(
    private val controller: ZmAbsComposePageController,
    private val host: PageHost,
    private val parent: ZmAbsComposePage?
) {

    companion object {
        private const val TAG = "ZmAbsComposePage"
        /**
         * MainPage reads this to choose between controller.reloadState and controller.activate; it
         * stays false unless a CompositionLocalProvider supplies true around the page.
         */
        val LocalIsPreloadPage: ProvidableCompositionLocal<Boolean> = compositionLocalOf {
            false }
    }

    /**
     * Null and an empty map both mean there are no children to forward to or clear; only the
     * values are used, never the keys.
     */
    private var childPages: Map<String, ZmAbsComposePage>? = null
    private var active = false
    /**
     * Holds blocks queued while the page is off screen; they run in insertion order on the next
     * onAddToScreen and are not dropped by onRemoveFromScreen.
     */
    private val pendingOnAttach = mutableListOf<() -> Unit>()

    /**
     * 分屏状态
     */
    private val screenFoldModeState = mutableStateOf<ScreenFoldMode?>(null)
    /**
     * 横竖屏窗口大小状态
     */
    private val windowSizeClassState = mutableStateOf<WindowSizeClass?>(null)

    init {
        // Copies the parent's current values once, so a child starts with the parent's layout;
        // later changes reach it only through the forwarding methods.
        screenFoldModeState.value = this.parent?.screenFoldModeState?.value
        windowSizeClassState.value = this.parent?.windowSizeClassState?.value
    }

    /**
     * 获取分屏状态
     */
    fun getScreenFoldModeState(): MutableState<ScreenFoldMode?> {
        return screenFoldModeState
    }

    /**
     * 获取横竖屏状态
     */
    fun getWindowSizeClassState(): MutableState<WindowSizeClass?> {
        return windowSizeClassState
    }

    /**
     * 此页面的[MainPage]是否处于组合结构中
     */
    fun isActive(): Boolean {
        return active
    }

    /**
     * 获取所有子页面
     */
    protected fun getChildPages(): Map<String, ZmAbsComposePage>? {
        return this.childPages
    }

    /**
     * 设置所有子页面.子页面的状态变化由父页面主动通知
     */
    protected fun setChildPages(childPages: Map<String, ZmAbsComposePage>?) {
        this.childPages = childPages
    }

    protected open fun onAddToScreen() {
        log("onAddToScreen")
        active = true
        // Copying and clearing the list before running means a block that calls runOnAttach runs
        // at once, since active is already true, instead of changing the list during iteration.
        val blocks = pendingOnAttach.toList()
        pendingOnAttach.clear()
        blocks.forEach { it() }
    }

    protected open fun onRemoveFromScreen() {
        log("onRemoveFromScreen")
        active = false
    }

    protected open fun onRequestClear() {
        log("onRequestClear")
    }

    /**
     * 清除所有数据
     */
    fun clear() {
        // 1. 清除自己的数据
        onRequestClear()
        // 2. 清除孩子们的数据
        this.childPages?.values?.forEach { page ->
            page.clear()
        }
        // 3. 清除当前控制器
        controller.requestClear()
    }

    /**
     * 准备当前页面数据(如果有预加载页面,在预加载时就可以提前准备数据)
     */
    fun prepare() {
        controller.prepare()
    }

    /**
     * 主页面
     */
    @Composable
    open fun MainPage() {
        // The key is a constant, so the effect starts once per entry into composition and is
        // disposed once on exit; disposal calls detach, which unloads the controller and performs
        // any clear that was deferred earlier.
        DisposableEffect(true) {
            onAddToScreen()
            onDispose {
                onRemoveFromScreen()
                controller.detach()
            }
        }

        // With LocalIsPreloadPage true, reloadState deactivates an Activated controller or
        // otherwise only loads it; a normal page calls activate, which brings the controller up to
        // Activated.
        val isPageRestoring = LocalIsPreloadPage.current
        if (isPageRestoring) {
            LaunchedEffect(true) {
                controller.reloadState()
            }
        } else {
            LaunchedEffect(true) {
                controller.activate()
            }
        }
    }

    /**
     * Runs the block now if the page is on screen, else once [onAddToScreen] is next called.
     */
    fun runOnAttach(block: () -> Unit) {
        if (active) block() else pendingOnAttach.add(block)
    }

    /**
     * 当[PageHost.attachedActivity]的生命周期变为[androidx.lifecycle.Lifecycle.State.STARTED]时执行
     */
    protected fun runWhenStarted(block: () -> Unit) {
        // Without an attached activity the block is dropped, not queued.
        val activity = host.attachedActivity ?: return
        activity.lifecycleScope.launch {
            try {
                // withStarted suspends until the lifecycle is at least STARTED; any Exception from
                // the wait or from the block is swallowed, so the block may never run and nothing
                // reports it.
                activity.lifecycle.withStarted { block() }
            } catch (ex: Exception) {
                // ignore
            }
        }
    }

    private fun log(text: String) {
        Logger2.log(TAG, "(${javaClass.simpleName})->$text")
    }

    /**
     * 分屏状态改变
     */
    open fun onScreenFoldModeChanged(mode: ScreenFoldMode) {
        log("onScreenFoldModeChanged, mode=$mode")
        screenFoldModeState.value = mode
        // Only active children get the new mode, and each forwards it to its own active children;
        // an inactive child keeps its old value.
        this.childPages?.values?.forEach { page ->
            if (page.active) {
                page.onScreenFoldModeChanged(mode)
            }
        }
    }

    /**
     * 横竖屏状态改变
     */
    open fun onWindowSizeChanged(size: WindowSizeClass) {
        log("onWindowSizeChanged, with=${size.widthSizeClass}, height=${size.heightSizeClass}")
        windowSizeClassState.value = size
        this.childPages?.values?.forEach { page ->
            if (page.active) {
                page.onWindowSizeChanged(size)
            }
        }
    }

    /**
     * 来自其他页面的返回
     */
    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        log("onActivityResult, requestCode=$requestCode, resultCode=$resultCode")
        this.childPages?.values?.forEach { page ->
            if (page.active) {
                page.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * 来自其他页面的权限请求返回
     */
    open fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        log("onRequestPermissionsResult, requestCode=$requestCode")
        this.childPages?.values?.forEach { page ->
            if (page.active) {
                page.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }
}
