/*
 * Toolbar state queries, each a plain yes/no, plus bindFragmentActivity to give the source its
 * activity.
 */
package us.zoom.meeting.toolbar.controller.datasource

import androidx.fragment.app.FragmentActivity

/**
 * The toolbar visibility states read by ToolbarVisibilityRepository, from the bound activity's toolbar.
 */
interface ToolbarVisibilityDataSource {
    fun isToolbarVisible(): Boolean
    fun isToolbarHidden(): Boolean
    fun isToolbarLocked(): Boolean
    fun isToolbarAnimating(): Boolean
    fun isToolbarFocused(): Boolean
    fun isToolbarPinned(): Boolean
    fun isToolbarExpanded(): Boolean
    fun isToolbarCollapsed(): Boolean
    fun isToolbarDelayed(): Boolean
    /**
     * shouldBlockDelayHide and isDelayHideSuspended cover the delayed hide, apart from the
     * visibility flags above.
     */
    fun shouldBlockDelayHide(): Boolean
    fun isDelayHideSuspended(): Boolean
    fun bindFragmentActivity(fragmentActivity: FragmentActivity)
}
