/*
 * Thin facade over ToolbarVisibilityDataSource: each state query and the activity binding are
 * forwarded unchanged. Its one piece of logic folds three data-source checks into a single
 * decision on whether a delayed hide must be held back, and logs that result.
 */
package us.zoom.meeting.toolbar.controller.repository

import androidx.fragment.app.FragmentActivity
import us.zoom.core.helper.Logger2
import us.zoom.meeting.toolbar.controller.datasource.ToolbarVisibilityDataSource

/**
 * ToolbarVisibilityRepository: 封装 ToolbarVisibilityDataSource，提供工具栏可见性相关的查询。
 */
internal class ToolbarVisibilityRepository(
    private val toolbarVisibilityDataSource: ToolbarVisibilityDataSource
) {

    companion object {
        private const val TAG = "ToolbarVisibilityRepository"
    }

    /**
     * Nothing is cached here, so every call reflects the data source's state at that moment.
     */
    fun isToolbarVisible() = toolbarVisibilityDataSource.isToolbarVisible()
    fun isToolbarHidden() = toolbarVisibilityDataSource.isToolbarHidden()
    fun isToolbarLocked() = toolbarVisibilityDataSource.isToolbarLocked()
    fun isToolbarAnimating() = toolbarVisibilityDataSource.isToolbarAnimating()
    fun isToolbarFocused() = toolbarVisibilityDataSource.isToolbarFocused()
    fun isToolbarPinned() = toolbarVisibilityDataSource.isToolbarPinned()
    fun isToolbarExpanded() = toolbarVisibilityDataSource.isToolbarExpanded()
    fun isToolbarCollapsed() = toolbarVisibilityDataSource.isToolbarCollapsed()
    fun isToolbarDelayed() = toolbarVisibilityDataSource.isToolbarDelayed()

    // 任一条件成立时阻止延迟隐藏工具栏
    fun shouldBlockDelayHideToolbar() = (toolbarVisibilityDataSource.shouldBlockDelayHide()
        || toolbarVisibilityDataSource.isDelayHideSuspended()
        || isToolbarDelayed()).also {
            // Logging inside also leaves the returned value untouched. The || chain
            // short-circuits, so if shouldBlockDelayHide is true, neither isDelayHideSuspended nor
            // isToolbarDelayed is called.
            Logger2.e(TAG, "[shouldBlockDelayHideToolbar] result:$it")
        }

    /**
     * Only forwards the activity; this class keeps no reference to it.
     */
    fun bindFragmentActivity(fragmentActivity: FragmentActivity) {
        toolbarVisibilityDataSource.bindFragmentActivity(fragmentActivity)
    }
}
