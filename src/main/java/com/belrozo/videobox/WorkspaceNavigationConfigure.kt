/*
 * Configures the workspace navigation entry. It is enabled by the BusinessUtils workspace-entry
 * flag and shows no badge. Its page fragment comes from one of two sources, chosen when the page
 * builds it. Entry enablement and fragment choice use separate flags, so the entry can be enabled
 * while still using the service-provided fragment.
 */
package com.belrozo.videobox

import androidx.fragment.app.Fragment
import com.belrozo.videobox.util.ZmPtUtils
import com.belrozo.videobox.utils.BusinessUtils
import us.zoom.android.navigation.ZmNavigationItem
import us.zoom.android.navigation.ZmNavigationItemData
import us.zoom.android.navigation.ZmNavigationPage
import us.zoom.android.navigation.ZmNavigationTab
import us.zoom.module.api.zapp.internal.IZmZappInternalPtService
import us.zoom.prism.badge.NotifierBadgeStyle
import us.zoom.videomeetings.R
import us.zoom.zspaces.view.ZmSpacesFragment

class WorkspaceNavigationConfigure(
    private val internalService: IZmZappInternalPtService
) : (ZmNavigationItem, ZmNavigationItemData) -> Unit {
    override fun invoke(configureItem: ZmNavigationItem, it: ZmNavigationItemData) {
        it.apply {
            setEnabledProvider {
                BusinessUtils.isWorkspaceEntryEnabled()
            }
            setItemTab(
                ZmNavigationTab.TabBuilder(configureItem)
                    .icon(R.drawable.zm_prism_navigation_workspace_icon)
                    .badgeStyle(NotifierBadgeStyle.NONE)
                    .build()
            )
            setItemPage(
                ZmNavigationPage.Builder(configureItem)
                    .withSkeletonBeforeSignIn()
                    .withMustCreateFragmentAfterLogin()
                    .build {
                        getWorkspaceFragment(internalService)
                    }
            )
        }
    }

    private fun getWorkspaceFragment(internalService: IZmZappInternalPtService): Fragment {
        // isWorkspaceTabEnabled picks ZmSpacesFragment; otherwise the injected service builds one
        // from a bundle made by ZmPtUtils. Both results must be non-null, since !! throws
        // NullPointerException on null during page build.
        return if (BusinessUtils.isWorkspaceTabEnabled()) {
            ZmSpacesFragment.newInstance()!!
        } else {
            internalService.getWorkSpaceFragment(ZmPtUtils.createWorkspacesBundle())!!
        }
    }
}
