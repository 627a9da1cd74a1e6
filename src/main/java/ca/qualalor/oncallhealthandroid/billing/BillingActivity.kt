/*
 * Hosts the billing screen: on creation it asks the injected BillingViewModel to refresh client
 * records and load statements, then draws BillingScreen from the view model's collected UI state
 * and payments paging flow. Tab, record and reload actions go straight to view model methods,
 * while payment and receipt actions launch other activities. A successful payment result triggers
 * a statement reload.
 */
package ca.qualalor.oncallhealthandroid.billing

import android.app.ComponentCaller
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import ca.qualalor.oncallhealthandroid.appointments.InvoiceActivity
import ca.qualalor.oncallhealthandroid.compose.ui.theme.WhitelabelTheme
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.payment.MakePaymentActivity
import org.koin.android.ext.android.inject

class BillingActivity : ComponentActivity() {

    private val viewModel: BillingViewModel by inject()

    private val whitelabelHelper: WhitelabelHelper by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs on every onCreate, including recreation, before the UI starts collecting state.
        viewModel.updateClientRecordsThenGetAllStatements()

        setContent {
            WhitelabelTheme(whitelabelHelper) {
                val uiState by viewModel.uiState.collectAsState()

                BillingScreen(
                    uiState = uiState,
                    paymentsPagingDataFlow = viewModel.paymentsPagingDataFlow,
                    onBackClick = { finish() },
                    onTabClick = viewModel::onTabClick,
                    onSelectClientRecord = viewModel::onClientRecordSelected,
                    onReloadStatements = viewModel::reloadStatements,
                    onMakePaymentClick = {
                        val intent = Intent(this, MakePaymentActivity::class.java).apply {
                            // These string keys pass the selected statement's client name, amount,
                            // currency, id and payment attempt to MakePaymentActivity.
                            putExtra("userName", it.clientName)
                            putExtra("balance", it.amount)
                            putExtra("currency", it.currency)
                            putExtra("statementId", it.id)
                            putExtra("paymentAttemptId", it.paymentAttempt)
                        }

                        startActivityForResult(intent, 36)
                    },
                    onDownloadReceiptStatementClick = {
                        viewModel.downloadReceipt(it) {
                            // Starts only once downloadReceipt invokes this callback, and passes
                            // no extras.
                            startActivity(Intent(this, InvoiceActivity::class.java))
                        }
                    }
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, caller: ComponentCaller) {
        // The 36 here must match the request code used when launching MakePaymentActivity, or a
        // finished payment will not reload statements.
        if (requestCode == 36 && resultCode == RESULT_OK) {
            viewModel.reloadStatements()
        } else {
            // A cancelled payment or any other request code falls through to default handling
            // without a reload.
            super.onActivityResult(requestCode, resultCode, data, caller)
        }
    }

    override fun finish() {
        // Every finish, including the back click, reports RESULT_OK to whichever activity started
        // this one.
        setResult(RESULT_OK)
        super.finish()
    }
}
