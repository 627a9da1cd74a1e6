/*
 * Shows the account-recovery screen in the organisation's theme, starting from the identifier
 * passed in; back closes the activity.
 */
package ca.qualalor.oncallhealthandroid.accountrecovery

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import ca.qualalor.oncallhealthandroid.compose.ui.theme.WhitelabelTheme
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Forgot password: the identifier typed on the login screen arrives as "account_id".
 */
class AccountRecoveryActivity : ComponentActivity() {
    private val viewModel: AccountRecoveryViewModel by viewModel()
    private val whitelabelHelper: WhitelabelHelper by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Seeds the identifier only on a fresh start. After recreation the view model keeps what
        // the user has typed since, and the extra would overwrite it.
        if (savedInstanceState == null) {
            intent.getStringExtra("account_id")?.let(viewModel::onAccountIdentifierChange)
        }
        setContent {
            WhitelabelTheme(whitelabelHelper) {
                AccountRecoveryScreen(viewModel = viewModel, onBackClick = ::finish)
            }
        }
    }
}
