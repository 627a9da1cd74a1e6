/*
 * Shows the treatment plans Compose screen inside the white-label theme, passing it the injected
 * login service, helper and view model plus a callback that closes the activity.
 */
package ca.qualalor.oncallhealthandroid.myhealth.treatmentplans

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
import ca.qualalor.oncallhealthandroid.api.LoginService
import ca.qualalor.oncallhealthandroid.compose.ui.theme.WhitelabelTheme
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import org.koin.android.ext.android.inject

class TreatmentPlansActivity : ComponentActivity() {
    /**
     * Koin's inject() is lazy, so each dependency is first resolved when the content lambda reads
     * it.
     */
    private val viewModel: TreatmentPlansViewModel by inject()
    private val loginService : LoginService by inject()
    private val whitelabelHelper: WhitelabelHelper by inject()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            WhitelabelTheme(whitelabelHelper) {
                // The screen invokes this lambda to leave, which calls finish().
                TreatmentPlansScreen(loginService, whitelabelHelper, Modifier, {
                    finish()
                }, viewModel)
            }
        }
    }
}
