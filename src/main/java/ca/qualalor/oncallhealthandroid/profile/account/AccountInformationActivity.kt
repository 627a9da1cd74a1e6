/*
 * Starts the account information screen for the User passed in the launching intent under
 * USER_EXTRA, styled by WhitelabelTheme. The screen's callback closes the activity, and a missing
 * extra closes it before any content is set.
 */
package ca.qualalor.oncallhealthandroid.profile.account

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import ca.qualalor.oncallhealthandroid.compose.ui.theme.WhitelabelTheme
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import com.qualalor.oncallformkit.models.User
import org.koin.android.ext.android.inject

class AccountInformationActivity : ComponentActivity() {

    companion object {
        /**
         * Callers must put the User parcelable under this key when building the intent.
         */
        const val USER_EXTRA = "user"
    }

    /**
     * Resolved lazily through Koin on first access, which happens inside setContent.
     */
    private val whitelabelHelper: WhitelabelHelper by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val user = intent.getParcelableExtra<User>(USER_EXTRA)
        if (user == null) {
            finish()
        } else {
            setContent {
                WhitelabelTheme(whitelabelHelper) {
                    AccountInformationScreen(user) {
                        finish()
                    }
                }
            }
        }
    }
}
