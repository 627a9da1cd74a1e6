/*
 * Fills in the clinical notes navigation item's data: ClinicalEnabledCheck as its enabled
 * provider, a tab with no badge, and a page. That page's fragment comes from the injected clinical
 * note service when the page builder calls the lambda.
 */
package com.belrozo.videobox

import androidx.fragment.app.Fragment
import us.zoom.android.navigation.ZmNavigationItem
import us.zoom.android.navigation.ZmNavigationItemData
import us.zoom.android.navigation.ZmNavigationPage
import us.zoom.android.navigation.ZmNavigationTab
import us.zoom.module.api.clinicalnotes.IZClinicalNoteService
import us.zoom.prism.badge.NotifierBadgeStyle
import us.zoom.videomeetings.R

class ClinicalNotesItemConfigurer(
    private val service: IZClinicalNoteService,
) : (ZmNavigationItem, ZmNavigationItemData) -> Unit {
    override fun invoke(item: ZmNavigationItem, itemData: ZmNavigationItemData) {
        itemData.setEnabledProvider(ClinicalEnabledCheck)

        itemData.setItemTab(
            ZmNavigationTab.TabBuilder(item)
                .icon(R.drawable.zm_prism_navigation_clinic_notes_icon)
                .badgeStyle(NotifierBadgeStyle.NONE)
                .build()
        )

        // Besides showing a skeleton before sign-in and creating the fragment after login, this
        // page stops its search bar from hiding on scroll, a flag no other configurer here sets.
        val pageBuilder = ZmNavigationPage.Builder(item)
            .withSkeletonBeforeSignIn()
            .withoutSearchBarHideOnScroll()
            .withMustCreateFragmentAfterLogin()

        itemData.setItemPage(
            pageBuilder.build { createClinicalNotesFragment(service) },
        )
    }

    companion object {
        private fun createClinicalNotesFragment(service: IZClinicalNoteService): Fragment {
            return service.getClinicalNotesFragment()
        }
    }
}
