/*
 * Hosts a Compose screen for requesting a data restriction on a client record passed in by the
 * caller. The record is read from the launching intent and given to the view model, the screen
 * renders from the view model's state, and user edits go to its setters. Cancel or a finished send
 * closes the activity with a matching result code.
 */
package ca.qualalor.oncallhealthandroid.profile.mydata.restrictions.request

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import ca.qualalor.oncallhealthandroid.compose.ui.theme.WhitelabelTheme
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.models.ClientRecord
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class RequestDataRestrictionActivity : ComponentActivity() {
    private val whitelabelHelper: WhitelabelHelper by inject()
    private val viewModel: RequestDataRestrictionViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val clientRecord = intent.getParcelableExtra<ClientRecord>(CLIENT_RECORD)
        // Without the record there is nothing to request against, so the activity closes before
        // any content is set.
        if (clientRecord == null) {
            finish()
            return
        } else {
            viewModel.setClientRecord(clientRecord)
        }

        setContent {
            // Recomposes the screen whenever the view model emits a new state.
            val uiState by viewModel.uiState.collectAsState()
            WhitelabelTheme(whitelabelHelper) {
                RequestDataRestrictionScreen(
                    uiState = uiState,
                    onCancel = {
                        setResult(RESULT_CANCELED)
                        finish()
                    },
                    onDescriptionChange = viewModel::setRequestDescription,
                    onShowBottomSheetChange = viewModel::setShowBottomSheet,
                    onSendRequest = {
                        viewModel.sendRequest {
                            setResult(RESULT_OK)
                            finish()
                        }
                    }
                )
            }
        }
    }

    companion object {
        /**
         * Intent extra key under which callers must supply the ClientRecord.
         */
        const val CLIENT_RECORD = "client_record"
    }
}
