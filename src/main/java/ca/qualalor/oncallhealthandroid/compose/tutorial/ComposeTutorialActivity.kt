/*
 * Shows the tutorial as a Compose screen. The page list comes from a TutorialViewModel built from
 * the injected UserProvider and WhitelabelHelper, and the content is wrapped in WhitelabelTheme
 * using the same helper. The skip-dialog flag and the tablet check are passed to TutorialScreen
 * with the pages. Both exit callbacks call finish, so backing out from the first page and
 * completing the tutorial end the activity the same way.
 */
package ca.qualalor.oncallhealthandroid.compose.tutorial

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import ca.qualalor.oncallhealthandroid.compose.ui.theme.WhitelabelTheme
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.helpers.viewModelsFactory
import ca.qualalor.oncallhealthandroid.helpers.isTablet
import org.koin.android.ext.android.inject

/**
 * Shows the app tutorial; the "show_skip_dialog" extra (default true) asks before skipping.
 * Finishing, skipping or going back from the first page closes it.
 */
class ComposeTutorialActivity : ComponentActivity() {

    /**
     * Declaration order runs from INTRO to COMPLETE, so ordinals go from 0 to 7.
     */
    enum class TutorialPage {
        INTRO,
        JOIN_VIDEO,
        PENDING,
        REQUEST,
        MESSAGING,
        DOCUMENTS,
        PROFILE,
        COMPLETE
    }

    private val whitelabelHelper: WhitelabelHelper by inject()
    private val userProvider: UserProvider by inject()
    /**
     * The factory lambda hands both injected dependencies to the view model's constructor, so they
     * are resolved when the view model is first created.
     */
    private val viewModel: TutorialViewModel by viewModelsFactory { TutorialViewModel(userProvider, whitelabelHelper) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read once, before setContent, so the composition lambda captures a plain Boolean rather
        // than reading the intent on each recomposition.
        val showSkipDialog = intent.getBooleanExtra("show_skip_dialog", true)

        setContent {
            WhitelabelTheme(whitelabelHelper) {
                TutorialScreen(
                    tutorialPages = viewModel.pages,
                    isTablet = isTablet,
                    showSkipDialog = showSkipDialog,
                    onBackFromFirstPage = { finish() },
                    onFinishTutorial = { finish() }
                )
            }
        }
    }
}
