/*
 * Shows the care team screen: Koin supplies the view model and whitelabel helper, onCreate asks
 * the view model to update client records, then composes CareTeamScreen inside the whitelabel
 * theme, with back clicks finishing the activity.
 */
package ca.qualalor.oncallhealthandroid.myhealth.careteam

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import ca.qualalor.oncallhealthandroid.compose.ui.theme.WhitelabelTheme
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import org.koin.android.ext.android.inject

class CareTeamActivity : ComponentActivity() {
    internal val viewModel: CareTeamViewModel by inject()
    private val whitelabelHelper: WhitelabelHelper by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.updateClientRecords()
        setContent {
            WhitelabelTheme(whitelabelHelper) {
                CareTeamScreen(onBackClick = { finish() }, viewModel = viewModel)
            }
        }
    }
}
