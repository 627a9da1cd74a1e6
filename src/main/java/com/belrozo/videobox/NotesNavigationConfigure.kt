/*
 * Configures the notes navigation entry: invoke fills the item data with an enabled provider, a
 * tab with the notes icon and no badge, and a page whose fragment comes from the notes service
 * given to the constructor. The page factory is a lambda, so the service is asked for a fragment
 * only when the page builds one, not while invoke runs.
 */
package com.belrozo.videobox

import androidx.fragment.app.Fragment
import us.zoom.android.navigation.ZmNavigationItem
import us.zoom.android.navigation.ZmNavigationItemData
import us.zoom.android.navigation.ZmNavigationPage
import us.zoom.android.navigation.ZmNavigationTab
import us.zoom.module.api.zoomnotes.IPtZoomNotesService
import us.zoom.prism.badge.NotifierBadgeStyle
import us.zoom.videomeetings.R

class NotesNavigationConfigure(
    private val noteService: IPtZoomNotesService
) : (ZmNavigationItem, ZmNavigationItemData) -> Unit {
    override fun invoke(configureItem: ZmNavigationItem, it: ZmNavigationItemData) {
        it.apply {
            // Enablement comes from the shared NotesAvailableCheck rather than an inline lambda.
            setEnabledProvider(NotesAvailableCheck)
            setItemTab(
                ZmNavigationTab.TabBuilder(configureItem)
                    .icon(R.drawable.zm_prism_navigation_notes_icon)
                    .badgeStyle(NotifierBadgeStyle.NONE)
                    .build()
            )
            setItemPage(
                ZmNavigationPage.Builder(configureItem)
                    .withSkeletonBeforeSignIn()
                    .withMustCreateFragmentAfterLogin()
                    .build {
                        // Each run of the factory asks the service again rather than reusing a
                        // stored fragment.
                        getNotesFragment(noteService)
                    }
            )
        }
    }

    private fun getNotesFragment(service: IPtZoomNotesService): Fragment {
        return service.navigationFragment
    }
}
