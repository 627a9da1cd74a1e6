/*
 * Shows the personal information screen for a ShowPersonalInformation value passed in the
 * launching intent. The screen is themed by the injected WhitelabelHelper and backed by an
 * injected PersonalInformationViewModel. The intent may also name the tab to open first, and the
 * back action finishes the activity.
 */
package ca.qualalor.oncallhealthandroid.myhealth.personal

import android.os.Bundle
import android.os.Parcelable
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import ca.qualalor.oncallhealthandroid.compose.ui.theme.WhitelabelTheme
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.myhealth.ShowPersonalInformation
import org.koin.android.ext.android.inject

class PersonalInformationActivity : ComponentActivity() {
    companion object {
        const val EXTRA_SHOW_PERSONAL_INFORMATION = "show_personal_information"
        const val EXTRA_SELECTED_TAB = "selected_tab"
    }

    val viewModel: PersonalInformationViewModel by inject()
    private val whitelabelHelper: WhitelabelHelper by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without a usable ShowPersonalInformation extra, onCreate returns before setContent and
        // nothing is composed.
        val showInfo = intent.getParcelableExtra<Parcelable>(EXTRA_SHOW_PERSONAL_INFORMATION) as? ShowPersonalInformation
            ?: return
        // The tab extra is optional. An absent or wrongly typed value becomes null here, which
        // falls back to Demographics below.
        val selectedTab = intent.getSerializableExtra(EXTRA_SELECTED_TAB) as? PersonalInformationTab

        setContent {
            WhitelabelTheme(whitelabelHelper) {
                PersonalInformationScreen(
                    defaultTab = selectedTab ?: PersonalInformationTab.Demographics,
                    showPersonalInformation = showInfo,
                    onBackClick = { finish() },
                    viewModel = viewModel,
                )
            }
        }
    }
}
