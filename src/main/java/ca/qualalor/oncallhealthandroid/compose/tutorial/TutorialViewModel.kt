/*
 * Builds the ordered list of tutorial pages, including REQUEST only when the white-label
 * configuration or the current user's landing data allows it.
 */
package ca.qualalor.oncallhealthandroid.compose.tutorial

import androidx.lifecycle.ViewModel

import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.compose.tutorial.ComposeTutorialActivity.TutorialPage
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper

class TutorialViewModel(
    private val userProvider: UserProvider,
    private val whitelabelHelper: WhitelabelHelper
) : ViewModel() {

    /**
     * This is read through a getter, so each access fetches whitelabelHelper.configuration again.
     */
    private val config get() = whitelabelHelper.configuration
    private val showRequestPage: Boolean
        get() = when {
            config.showBookingLink -> true
            // This is true only when the list exists and is non-empty, because a null anywhere in
            // the chain yields null, which is not equal to false.
            userProvider.landingConfig?.previousProviderData?.isEmpty() == false -> true
            else -> false
        }

    /**
     * The list is recomputed on each access. listOfNotNull drops REQUEST when takeIf returns null,
     * which leaves 7 pages instead of 8.
     */
    val pages: List<TutorialPage>
        get() = listOfNotNull(
            TutorialPage.INTRO,
            TutorialPage.JOIN_VIDEO,
            TutorialPage.PENDING,
            TutorialPage.REQUEST.takeIf { showRequestPage },
            TutorialPage.MESSAGING,
            TutorialPage.DOCUMENTS,
            TutorialPage.PROFILE,
            TutorialPage.COMPLETE
        )
}
