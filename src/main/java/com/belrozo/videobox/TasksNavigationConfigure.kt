/*
 * Configures the tasks navigation entry. It is enabled when BusinessUtils reports tasks on and
 * shows a dot badge. Its page is built with the skeleton-before-sign-in and
 * must-create-after-login options, and its fragment comes from the injected tasks service.
 */
package com.belrozo.videobox

import androidx.fragment.app.Fragment
import com.belrozo.videobox.utils.BusinessUtils
import us.zoom.android.navigation.ZmNavigationItem
import us.zoom.android.navigation.ZmNavigationItemData
import us.zoom.android.navigation.ZmNavigationPage
import us.zoom.android.navigation.ZmNavigationTab
import us.zoom.module.api.zoomtasks.IZoomTasksService
import us.zoom.prism.badge.NotifierBadgeStyle
import us.zoom.videomeetings.R

class TasksNavigationConfigure(
    private val tasksService: IZoomTasksService
) : (ZmNavigationItem, ZmNavigationItemData) -> Unit {
    override fun invoke(configureItem: ZmNavigationItem, it: ZmNavigationItemData) {
        it.apply {
            setEnabledProvider {
                BusinessUtils.isZoomTasksEnabled()
            }
            setItemTab(
                ZmNavigationTab.TabBuilder(configureItem)
                    .icon(R.drawable.zm_prism_navigation_zoom_tasks_icon)
                    .badgeStyle(NotifierBadgeStyle.DOT)
                    .build()
            )
            setItemPage(
                ZmNavigationPage.Builder(configureItem)
                    .withSkeletonBeforeSignIn()
                    .withMustCreateFragmentAfterLogin()
                    .build {
                        getZoomTasksNavFragment(tasksService)
                    }
            )
        }
    }

    private fun getZoomTasksNavFragment(tasksService: IZoomTasksService): Fragment {
        // When the service has no tasks fragment, an empty Fragment is returned instead, so the
        // page factory always produces a non-null fragment, one with no view of its own.
        return tasksService.zoomTasksFragment ?: Fragment()
    }
}
