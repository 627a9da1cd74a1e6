/*
 * Shows the clinical forms Compose screen inside the whitelabel theme, with its view model, login
 * service and whitelabel helper supplied by Koin. The screen's back action closes this activity.
 */
package ca.qualalor.oncallhealthandroid.myhealth.clinicalforms

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import ca.qualalor.oncallhealthandroid.api.LoginService
import ca.qualalor.oncallhealthandroid.compose.ui.theme.WhitelabelTheme
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import org.koin.android.ext.android.inject

class ClinicalFormsActivity : ComponentActivity() {

    /**
     * Koin's inject() resolves lazily, so these dependencies are looked up on first use inside
     * setContent.
     */
    private val viewModel: ClinicalFormsViewModel by inject()
    private val loginService: LoginService by inject()
    private val whitelabelHelper: WhitelabelHelper by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            WhitelabelTheme(whitelabelHelper) {
                // onBackClick calls finish(), which closes this activity and returns to the
                // previous one on the back stack.
                ClinicalFormsScreen(
                    loginService = loginService,
                    whitelabelHelper = whitelabelHelper,
                    onBackClick = { finish() },
                    viewModel = viewModel
                )
            }
        }
    }
}
