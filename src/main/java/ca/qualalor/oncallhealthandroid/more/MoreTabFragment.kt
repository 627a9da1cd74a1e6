/*
 * Shows the More tab as a Compose screen hosted in a fragment. When the view is created, it first
 * asks the view model to decide about billing, then draws MoreScreen from the view model's state
 * under the whitelabel theme. Profile, billing and help clicks start activities directly, while
 * messages is handed off to whatever delegate the host has set. Badges are refreshed on each
 * resume, and only while the fragment is attached.
 */
package ca.qualalor.oncallhealthandroid.more

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import ca.qualalor.oncallhealthandroid.billing.BillingActivity
import ca.qualalor.oncallhealthandroid.compose.ui.theme.WhitelabelTheme
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.help.HelpActivity
import ca.qualalor.oncallhealthandroid.profile.ProfileActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class MoreTabFragment : Fragment() {
    private val whitelabelHelper: WhitelabelHelper by inject()

    /**
     * Set from outside the fragment; while it is null, tapping messages does nothing.
     */
    var delegate: MoreTabFragmentDelegate? = null

    internal val viewModel: MoreViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Runs each time the view is recreated, before the composition starts collecting state.
        viewModel.determineWhetherToShowBilling()

        // Despite its name, this holds the fragment's Context; requireContext throws if the
        // fragment is not attached.
        val inflater = requireContext()
        return ComposeView(inflater).apply {
            // Dispose of the Composition when the view's LifecycleOwner is destroyed
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                WhitelabelTheme(whitelabelHelper) {
                    // Each new MoreUiState emitted by the view model recomposes MoreScreen.
                    val state by viewModel.uiState.collectAsState()
                    MoreScreen(
                        uiState = state,
                        onProfileClick = {
                            val intent = Intent(context, ProfileActivity::class.java)
                            startActivity(intent)
                        },
                        onMessagesClick = {
                            delegate?.goToMessages()
                        },
                        onBillingClick = {
                            val intent = Intent(context, BillingActivity::class.java)
                            startActivity(intent)
                        },
                        // The info icon of Account & Settings opens the Help Center (tutorial, support).
                        onHelpClick = {
                            val intent = Intent(context, HelpActivity::class.java)
                            startActivity(intent)
                        },
                    )
                }
            }
        }
    }

    fun updateBadges() {
        // Calls made while the fragment is not attached to an activity are dropped.
        if (isAdded) {
            viewModel.updateBadges()
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes badges each time the tab comes back to the foreground.
        updateBadges()
    }
}
