/*
 * Renders the billing screen as a Scaffold whose top bar and body come from builder functions that
 * return composable lambdas, along with two tab bodies: one for the selected client's current
 * statement and one for a paged list of payments. Both tabs read the client record list and the
 * selected index from BillingUiState, and both skip their list when that index has no record. No
 * state changes here; every user action goes up through a callback, and receipt and statement
 * downloads share one callback that takes a URL string. Loading is checked before error, and error
 * before content or empty. The rest of the file builds fixed statements, payments and paging flows
 * that the Compose previews pass in.
 */
package ca.qualalor.oncallhealthandroid.billing

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems

import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.compose.components.FullScreenLoadingIndicator
import ca.qualalor.oncallhealthandroid.compose.components.PrimaryButton
import ca.qualalor.oncallhealthandroid.compose.components.SecondaryButton
import ca.qualalor.oncallhealthandroid.compose.ui.theme.PreviewTheme
import ca.qualalor.oncallhealthandroid.helpers.getFormattedDateWithoutDayOfWeek
import ca.qualalor.oncallhealthandroid.helpers.formatWithCurrency
import ca.qualalor.oncallhealthandroid.models.ClientRecord
import ca.qualalor.oncallhealthandroid.models.Currency
import ca.qualalor.oncallhealthandroid.models.GmpStatement
import ca.qualalor.oncallhealthandroid.models.Payment
import ca.qualalor.oncallhealthandroid.models.PaymentStatus
import ca.qualalor.oncallhealthandroid.models.getFormattedPaymentDate
import ca.qualalor.oncallhealthandroid.models.hasOutstandingBalance
import ca.qualalor.oncallhealthandroid.myhealth.EmptyState
import ca.qualalor.oncallhealthandroid.myhealth.ErrorState

import ca.qualalor.oncallhealthandroid.helpers.addMinutes
import ca.qualalor.oncallhealthandroid.models.fullName

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Disables the minimum interactive size rule for every composable below it, so buttons and pickers
 * keep their declared sizes instead of being enlarged to the minimum touch target. Every callback
 * goes through to the header and body builders unchanged.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BillingScreen(
    uiState: BillingUiState,
    paymentsPagingDataFlow: Flow<PagingData<Payment>>,
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit = {},
    onTabClick: (BillingTab) -> Unit = {},
    onSelectClientRecord: (ClientRecord) -> Unit = {},
    onReloadStatements: () -> Unit = {},
    onMakePaymentClick: (GmpStatement) -> Unit = {},
    onDownloadReceiptStatementClick: (String) -> Unit = {}
) {
    // Turn off the minimum touch target size enforcement for this screen
    CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
        // BillingHeaderContent and BillingScreenBody are called to obtain a composable lambda,
        // which is then invoked on the spot. The trailing () and (paddingValues) are that
        // invocation, and without them the calls would only build the lambdas and draw nothing.
        // The Scaffold's paddingValues carry the top bar's height, so the body can keep clear of
        // it.
        Scaffold(
            modifier = modifier,
            backgroundColor = colorResource(R.color.background),
            topBar = {
                BillingHeaderContent(
                    uiState = uiState,
                    onTabClick = onTabClick,
                    onBackClick = onBackClick
                )()
            },
        ) { paddingValues ->
            BillingScreenBody(
                uiState = uiState,
                paymentsPagingDataFlow = paymentsPagingDataFlow,
                onSelectClientRecord = onSelectClientRecord,
                onMakePaymentClick = onMakePaymentClick,
                onDownloadReceiptStatementClick = onDownloadReceiptStatementClick,
                onReloadStatements = onReloadStatements
            )(paddingValues)
        }
    }
}

/**
 * Shows the client picker and, when the tab is neither loading nor in error, the statement card
 * for the selected client. It then emits a loading indicator or an error view after the list.
 * Those two views sit outside the selected-record check, so they still appear when the record list
 * is empty. For example, BillingUiState(isLoading = true) with no records shows only the loading
 * indicator.
 */
@Composable
internal fun ActiveBalanceTab(
    uiState: BillingUiState,
    onSelectClientRecord: (ClientRecord) -> Unit = {},
    onMakePaymentClick: (GmpStatement) -> Unit = {},
    onDownloadReceiptStatementClick: (String) -> Unit = {},
    onReloadStatements: () -> Unit = {}
) {
    val isLoading = uiState.isLoading
    val isActiveBalanceError = uiState.isError
    val clientRecords = uiState.clientRecords
    val selectedClientRecordIndex = uiState.selectedClientRecordIndex
    // getOrNull returns null instead of throwing for an index of -1 or one past the end. For
    // example, index 2 with two records gives null, and that null skips the whole list below.
    val selectedClientRecord = clientRecords.getOrNull(selectedClientRecordIndex)

    // The picker stays in the list during loading and error; only the content item is dropped. The
    // loading and error views below are emitted as siblings of this list, so the caller's layout
    // decides where they land.
    selectedClientRecord?.let { capturedSelectedClientRecord ->
        LazyColumn {
            item {
                // The picker item is built from the flags and records, and its Content() member is
                // called through with. It is given the loading and error flags even though it is
                // shown in every state.
                with(ActiveBalanceTabUserPickerItem(
                    isLoading = isLoading,
                    isActiveBalanceError = isActiveBalanceError,
                    uiState = uiState,
                    clientRecords = clientRecords,
                    capturedSelectedClientRecord = capturedSelectedClientRecord,
                    onSelectClientRecord = onSelectClientRecord
                )) { Content() }
            }

            // Active Balance tab content
            if (!isLoading && !isActiveBalanceError) {
                // uiState.selectedStatement may be null. ActiveBalanceTabContent still renders in
                // that case, using a fallback for every statement value.
                item {
                    ActiveBalanceTabContent(
                        gmpStatement = uiState.selectedStatement,
                        onMakePaymentClick = onMakePaymentClick,
                        onDownloadReceiptStatementClick = onDownloadReceiptStatementClick
                    )
                }
            }
        }
    }

    // Loading state message
    if (isLoading) FullScreenLoadingIndicator()

    // Error state message
    else if (isActiveBalanceError) ErrorState(
        errorStringRes = R.string.billing_error,
        onRetryClick = onReloadStatements
    )
}

/**
 * Draws a heading, a notice, and a card holding one statement's balance, issue date, due date and
 * last payment date. Below these it shows at most one action button plus a download-statement
 * button that is always present. A null statement is accepted: the amount falls back to "$0.00",
 * dates fall back to a dash, no payment button appears, and the statement download is disabled.
 */
@Composable
internal fun ActiveBalanceTabContent(
    gmpStatement: GmpStatement?,
    onMakePaymentClick: (GmpStatement) -> Unit = {},
    onDownloadReceiptStatementClick: (String) -> Unit = {},
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.active_balance),
            modifier = Modifier.padding(top = 16.dp),
            color = colorResource(R.color.text),
            fontSize = 17.sp,
            fontWeight = FontWeight.SemiBold
        )

        // The two notices are joined with a single space into one Text, so they wrap as one
        // paragraph.
        Text(
            text = stringResource(R.string.only_one_payment_allowed) + " " +
                stringResource(R.string.contact_agency_directly_for_questions),
            modifier = Modifier.padding(top = 4.dp),
            color = colorResource(R.color.minimum),
            fontSize = 13.sp
        )

        Card(
            modifier = Modifier
                .padding(top = 16.dp),
            shape = RoundedCornerShape(12.dp),
            border = BorderStroke(1.dp, colorResource(R.color.stroke)),
            elevation = 8.dp
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
            ) {
                // False when there is no statement; otherwise the value comes from
                // hasOutstandingBalance on the statement.
                val hasOutstandingBalance = gmpStatement?.let { it.hasOutstandingBalance() } ?: false
                val lastPayment = gmpStatement?.lastPayment
                // Only the last payment's status is looked at. For example, a PENDING last payment
                // gives true here and false for isPaymentFailed, while no last payment gives false
                // for both.
                val isPaymentInProgress = lastPayment?.let { payment ->
                    payment.status == PaymentStatus.PENDING
                } ?: false
                val isPaymentFailed = lastPayment?.let { payment ->
                    payment.status == PaymentStatus.FAILED
                } ?: false

                Text(
                    text = stringResource(R.string.statement_balance),
                    color = colorResource(R.color.text),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold
                )

                // The fallback is a fixed dollar string, because without a statement there is no
                // currency to format the amount with.
                val statementTotal = gmpStatement?.let {
                    it.amount.formatWithCurrency(it.currency)
                } ?: "$0.00"

                Text(
                    text = statementTotal,
                    modifier = Modifier.padding(top = 4.dp),
                    color = colorResource(R.color.text),
                    fontSize = 28.sp,
                    fontWeight = FontWeight.Bold
                )

                Text(
                    text = stringResource(R.string.issue_date),
                    modifier = Modifier.padding(top = 16.dp),
                    color = colorResource(R.color.minimum),
                    fontSize = 13.sp
                )

                // Both a null statement and a null calculatedAt produce the dash.
                val calculatedAt = gmpStatement?.calculatedAt
                val statementIssueDate = calculatedAt?.let {
                    it.getFormattedDateWithoutDayOfWeek()
                } ?: "—"

                Text(
                    text = statementIssueDate,
                    color = colorResource(R.color.text),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold
                )

                Text(
                    text = stringResource(R.string.pay_by),
                    modifier = Modifier.padding(top = 12.dp),
                    color = colorResource(R.color.minimum),
                    fontSize = 13.sp
                )

                // The due date follows the same rule: a null statement or a null dueBy shows the
                // dash.
                val dueBy = gmpStatement?.dueBy
                val statementPaymentDueDate = dueBy?.let {
                    it.getFormattedDateWithoutDayOfWeek()
                } ?: "—"

                Text(
                    text = statementPaymentDueDate,
                    color = colorResource(R.color.text),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold
                )

                Text(
                    text = stringResource(R.string.paid_on),
                    modifier = Modifier.padding(top = 12.dp),
                    color = colorResource(R.color.minimum),
                    fontSize = 13.sp
                )

                // This call runs without a safe call even when lastPayment is null, so
                // getFormattedPaymentDate must be an extension on a nullable Payment and supply
                // its own text for the no-payment case.
                val paymentDate = lastPayment.getFormattedPaymentDate()

                Text(
                    text = paymentDate,
                    color = colorResource(R.color.text),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold
                )

                // A Spacer with only top padding still takes 16 dp of height, which separates the
                // dates from the buttons.
                Spacer(
                    modifier = Modifier.padding(top = 16.dp)
                )

                // The payment button shows when there is a balance, or when the last payment is
                // pending or failed. A balance with no payment gives an enabled button. A PENDING
                // last payment shows the button disabled even when there is no balance. A FAILED
                // one shows it enabled again. The receipt branch is reached only when none of the
                // three holds.
                if (hasOutstandingBalance || isPaymentInProgress || isPaymentFailed) {
                    // With a null statement all three flags are false, so this button only ever
                    // appears for a real statement.
                    PrimaryButton(
                        text = stringResource(R.string.make_a_payment),
                        modifier = Modifier.padding(bottom = 8.dp),
                        enabled = !isPaymentInProgress,
                        onClick = { gmpStatement?.let { onMakePaymentClick(it) } }
                    )
                } else if (lastPayment?.patientReceiptUrl != null) {
                    // Reached only when no payment action applies and the last payment carries a
                    // receipt URL. That receipt URL goes through the same callback that the
                    // statement download uses.
                    SecondaryButton(
                        text = stringResource(R.string.download_receipt),
                        modifier = Modifier.padding(bottom = 8.dp),
                        iconResourceId = R.drawable.ic_arrow_down_to_bracket,
                        enabled = true,
                        onClick = {
                            onDownloadReceiptStatementClick(
                                lastPayment.patientReceiptUrl
                            )
                        }
                    )
                }

                // Shown whatever appears above it. It is enabled whenever a statement exists, but
                // a statement whose documentUrl is null makes the click do nothing.
                SecondaryButton(
                    text = stringResource(R.string.download_statement),
                    iconResourceId = R.drawable.ic_arrow_down_to_bracket,
                    enabled = gmpStatement != null,
                    onClick = { gmpStatement?.documentUrl?.let { onDownloadReceiptStatementClick(it) } }
                )
            }
        }

        // Adds 16 dp of bottom spacing after the card, in the same way as the Spacer inside it.
        Spacer(
            modifier = Modifier.padding(top = 16.dp)
        )
    }
}

/**
 * Collects the paged payments and derives loading, error and empty from the refresh state and the
 * item count. Below the client picker it lists one PaymentReceiptCard for each loaded payment. The
 * state views are chosen in the order loading, error, empty, and the payment rows appear only when
 * none of the three applies.
 */
@Composable
internal fun ReceiptsTab(
    uiState: BillingUiState,
    paymentsPagingDataFlow: Flow<PagingData<Payment>>,
    onSelectClientRecord: (ClientRecord) -> Unit = {},
    onDownloadReceiptStatementClick: (String) -> Unit = {}
) {
    // Inside this function the parameter shadows the top-level flow of the same name.
    // collectAsLazyPagingItems keys its collection to the Flow instance, so passing a different
    // instance restarts collection.
    val lazyPagingItems: LazyPagingItems<Payment> = paymentsPagingDataFlow
        .collectAsLazyPagingItems()

    // Only the refresh state is checked. Loads or errors on append and prepend leave these flags
    // unchanged, so a failed later page keeps the list as it is.
    val isLoading = lazyPagingItems.loadState.refresh is LoadState.Loading
    val isError = lazyPagingItems.loadState.refresh is LoadState.Error
    // itemCount is also 0 while the first load runs, which is why loading is tested before empty
    // below.
    val isEmpty = lazyPagingItems.itemCount == 0

    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
    ) {
        val clientRecords = uiState.clientRecords
        val selectedClientRecordIndex = uiState.selectedClientRecordIndex
        val selectedClientRecord = clientRecords.getOrNull(selectedClientRecordIndex)

        // Everything in this tab sits inside this check, including the state views, so with no
        // selected record the tab draws nothing at all. The state views come after the list as Box
        // children, so they draw over it from the top start. The error view's retry calls refresh
        // on the paging items.
        selectedClientRecord?.let { capturedSelectedClientRecord ->
            LazyColumn {
                item {
                    // ReceiptsUserPickerItem returns a function that takes the item scope, and it
                    // is invoked here with this LazyItemScope.
                    ReceiptsUserPickerItem(
                        uiState = uiState,
                        clientRecords = clientRecords,
                        capturedSelectedClientRecord = capturedSelectedClientRecord,
                        onSelectClientRecord = onSelectClientRecord
                    )(this)
                }

                // Receipts tab content
                if (!isLoading && !isError && !isEmpty) {
                    // The content type comes from peek, so reading it does not count as an access.
                    // Payments with PENDING, SUCCESSFUL and FAILED status get separate types, so
                    // item compositions are reused only between payments of the same status. A
                    // not-yet-loaded slot gets a null type.
                    items(
                        count = lazyPagingItems.itemCount,
                        contentType = { index -> lazyPagingItems.peek(index)?.status }
                    ) { index ->
                        val payment = lazyPagingItems[index]

                        // Indexing into the paging items records an access, which lets Paging load
                        // further pages as the list scrolls. A null here means the item is not
                        // loaded yet, and its slot stays empty.
                        payment?.let {
                            PaymentReceiptCard(payment, onDownloadReceiptStatementClick = onDownloadReceiptStatementClick)
                        }
                    }

                    item {
                        Spacer(modifier = Modifier.height(0.dp))
                    }
                }
            }

            // Loading state message
            if (isLoading) FullScreenLoadingIndicator()

            // Error state message
            else if (isError) ErrorState(
                errorStringRes = R.string.failed_to_load_receipts,
                onRetryClick = lazyPagingItems::refresh
            )

            // Empty state message
            else if (isEmpty) EmptyState(
                emptyStringRes = R.string.no_payments_found,
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}

// Mock paging flows for previews
internal val emptyPaymentsPagingDataFlow = MutableStateFlow(PagingData.empty<Payment>())

/**
 * Built with a refresh state of Loading, so a collector sees loading from the start and
 * ReceiptsTab takes its loading branch. Append and prepend are NotLoading, with the end not
 * reached.
 */
internal val loadingPaymentsPagingDataFlow = MutableStateFlow(
    PagingData.from(
        data = emptyList<Payment>(),
        sourceLoadStates = LoadStates(
            refresh = LoadState.Loading,
            append = LoadState.NotLoading(endOfPaginationReached = false),
            prepend = LoadState.NotLoading(endOfPaginationReached = false)
        )
    )
)

/**
 * Same shape as the loading flow, but with a refresh Error, so ReceiptsTab shows its error view
 * with the receipts message.
 */
internal val errorPaymentsPagingDataFlow = MutableStateFlow(
    PagingData.from(
        data = emptyList<Payment>(),
        sourceLoadStates = LoadStates(
            refresh = LoadState.Error(IllegalStateException("Error")),
            append = LoadState.NotLoading(endOfPaginationReached = false),
            prepend = LoadState.NotLoading(endOfPaginationReached = false)
        )
    )
)

// Sample client records and statements for the previews below; dates come from the fixed preview calendar
private val CLIENT_RECORDS = listOf(
    ClientRecord(id = "fab0d3fc-06f0-47c3-8932-0233f8c8cb24", firstName = "John", lastName = "Smith"),
    ClientRecord(id = "fab0d3fc-06f0-47c3-8932-0233f8c8cb25", firstName = "Jane", lastName = "Doe")
)

// One statement per client record, with the given amount and, when a status is given, a last payment
private fun previewStatements(clientRecords: List<ClientRecord>, amount: Float, lastPaymentStatus: PaymentStatus? = null) =
    clientRecords.mapIndexed { index, clientRecord ->
        GmpStatement(
            id = "f5d3acce-fc46-42bc-b59c-ea9f867ef39$index",
            qualifactsAccountId = "${index + 1}",
            customerIdentifier = clientRecord.firstName.orEmpty().lowercase(),
            amount = amount,
            clientName = clientRecord.fullName,
            currency = Currency.USD,
            calculatedAt = calendar.time.addMinutes(-24 * 60),
            dueBy = calendar.time.addMinutes(24 * 60),
            clientRecord = clientRecord.id.orEmpty(),
            lastPayment = lastPaymentStatus?.let { status ->
                Payment(
                    id = "e691dcc2-1108-4030-a0df-3e2f135bd7e3",
                    currency = Currency.USD,
                    amount = amount,
                    status = status,
                    patientReceiptUrl = "/apigmppayments/e691dcc2-1108-4030-a0df-3e2f135bd7e3/receipt/"
                        .takeIf { status == PaymentStatus.SUCCESSFUL },
                    paymentDate = calendar.time
                )
            }
        )
    }

/**
 * All the multi-client sets use the amount 121.21, so they differ only in the last payment's
 * status. previewStatements appends each record's index to the id and gives account ids "1" and
 * "2".
 */
private val STATEMENTS_BY_CLIENT_ID_UNPAID = previewStatements(CLIENT_RECORDS, 121.21f)
private val STATEMENTS_BY_CLIENT_ID_PAID_SUCCESSFUL = previewStatements(CLIENT_RECORDS, 121.21f, PaymentStatus.SUCCESSFUL)
private val STATEMENTS_BY_CLIENT_ID_PAID_PENDING = previewStatements(CLIENT_RECORDS, 121.21f, PaymentStatus.PENDING)
private val STATEMENTS_BY_CLIENT_ID_PAID_FAILED = previewStatements(CLIENT_RECORDS, 121.21f, PaymentStatus.FAILED)
/**
 * take(1) keeps only the first record, so the single-client sets hold one statement each.
 */
private val STATEMENT_BY_CLIENT_ID_UNPAID = previewStatements(CLIENT_RECORDS.take(1), 121.21f)
private val STATEMENT_BY_CLIENT_ID_PAID_SUCCESSFUL = previewStatements(CLIENT_RECORDS.take(1), 121.21f, PaymentStatus.SUCCESSFUL)
private val STATEMENT_BY_CLIENT_ID_PAID_PENDING = previewStatements(CLIENT_RECORDS.take(1), 121.21f, PaymentStatus.PENDING)
private val STATEMENT_BY_CLIENT_ID_PAID_FAILED = previewStatements(CLIENT_RECORDS.take(1), 121.21f, PaymentStatus.FAILED)
/**
 * Zero amount and no last payment. Whether this counts as an outstanding balance is decided by
 * hasOutstandingBalance.
 */
private val STATEMENT_BY_CLIENT_ID_ZERO = previewStatements(CLIENT_RECORDS.take(1), 0f)

/**
 * Three fixed payments, one for each status, and only the SUCCESSFUL one carries a receipt URL.
 * Inside BillingScreen and ReceiptsTab, the parameter of the same name shadows this value.
 */
internal val paymentsPagingDataFlow = MutableStateFlow(
    PagingData.from(
        data = listOf(
            Payment(
                id = "007644ae-ae92-4657-83d8-95205b20d8c0",
                currency = Currency.USD,
                amount = 150.00f,
                status = PaymentStatus.PENDING,
                paymentDate = calendar.time
            ),
            Payment(
                id = "007644ae-ae92-4657-83d8-95205b20d8c0",
                currency = Currency.USD,
                amount = 125.00f,
                status = PaymentStatus.SUCCESSFUL,
                patientReceiptUrl = "/apigmppayments/007644ae-ae92-4657-83d8-95205b20d8c0" +
                    "/receipt/",
                paymentDate = calendar.time
            ),
            Payment(
                id = "007644ae-ae92-4657-83d8-95205b20d8c0",
                currency = Currency.USD,
                amount = 100.00f,
                status = PaymentStatus.FAILED,
                paymentDate = calendar.time
            )
        )
    )
)

/**
 * Index 0 selects the first of the two records. These statements have no last payment, so whether
 * the payment button shows rests entirely on hasOutstandingBalance.
 */
@Preview(showSystemUi = true, showBackground = true)
@Composable
fun PreviewBillingScreenMultipleClientsActiveBalanceUnpaid() {
    PreviewTheme {
        BillingScreen(
            uiState = BillingUiState(
                clientRecords = CLIENT_RECORDS,
                statements = STATEMENTS_BY_CLIENT_ID_UNPAID,
                tab = BillingTab.ActiveBalance,
                selectedClientRecordIndex = 0
            ),
            paymentsPagingDataFlow = emptyPaymentsPagingDataFlow
        )
    }
}

/**
 * The last payment is SUCCESSFUL and carries a receipt URL. If hasOutstandingBalance is false, the
 * card shows the download-receipt button instead of the payment button.
 */
@Preview(showSystemUi = true, showBackground = true)
@Composable
fun PreviewBillingScreenMultipleClientsActiveBalancePaidSuccessful() {
    PreviewTheme {
        BillingScreen(
            uiState = BillingUiState(
                clientRecords = CLIENT_RECORDS,
                statements = STATEMENTS_BY_CLIENT_ID_PAID_SUCCESSFUL,
                tab = BillingTab.ActiveBalance,
                selectedClientRecordIndex = 0
            ),
            paymentsPagingDataFlow = emptyPaymentsPagingDataFlow
        )
    }
}

/**
 * A PENDING last payment makes the payment button appear disabled, whatever the balance.
 */
@Preview(showSystemUi = true, showBackground = true)
@Composable
fun PreviewBillingScreenMultipleClientsActiveBalancePaidPending() {
    PreviewTheme {
        BillingScreen(
            uiState = BillingUiState(
                clientRecords = CLIENT_RECORDS,
                statements = STATEMENTS_BY_CLIENT_ID_PAID_PENDING,
                tab = BillingTab.ActiveBalance,
                selectedClientRecordIndex = 0
            ),
            paymentsPagingDataFlow = emptyPaymentsPagingDataFlow
        )
    }
}

/**
 * A FAILED last payment makes the payment button appear and stay enabled.
 */
@Preview(showSystemUi = true, showBackground = true)
@Composable
fun PreviewBillingScreenMultipleClientsActiveBalancePaidFailed() {
    PreviewTheme {
        BillingScreen(
            uiState = BillingUiState(
                clientRecords = CLIENT_RECORDS,
                statements = STATEMENTS_BY_CLIENT_ID_PAID_FAILED,
                tab = BillingTab.ActiveBalance,
                selectedClientRecordIndex = 0
            ),
            paymentsPagingDataFlow = emptyPaymentsPagingDataFlow
        )
    }
}

/**
 * No client records, so the selected-record lookup yields null, and only state views outside that
 * lookup can appear.
 */
@Preview(showSystemUi = true, showBackground = true)
@Composable
fun PreviewBillingScreenMultipleClientsLoading() {
    PreviewTheme {
        BillingScreen(
            uiState = BillingUiState(isLoading = true),
            paymentsPagingDataFlow = emptyPaymentsPagingDataFlow
        )
    }
}

/**
 * Same empty record list, but with the error flag set instead of loading.
 */
@Preview(showSystemUi = true, showBackground = true)
@Composable
fun PreviewBillingScreenMultipleClientsError() {
    PreviewTheme {
        BillingScreen(
            uiState = BillingUiState(isError = true),
            paymentsPagingDataFlow = emptyPaymentsPagingDataFlow
        )
    }
}

/**
 * The default state has no records and neither flag set.
 */
@Preview(showSystemUi = true, showBackground = true)
@Composable
fun PreviewBillingScreenMultipleClientsEmpty() {
    PreviewTheme {
        BillingScreen(
            uiState = BillingUiState(),
            paymentsPagingDataFlow = emptyPaymentsPagingDataFlow
        )
    }
}

/**
 * Uses the zero-amount statement with no last payment, for the first of two records.
 */
@Preview(showSystemUi = true, showBackground = true)
@Composable
fun PreviewBillingScreenMultipleClientsActiveBalanceZero() {
    PreviewTheme {
        BillingScreen(
            uiState = BillingUiState(
                clientRecords = CLIENT_RECORDS,
                statements = STATEMENT_BY_CLIENT_ID_ZERO,
                tab = BillingTab.ActiveBalance,
                selectedClientRecordIndex = 0
            ),
            paymentsPagingDataFlow = emptyPaymentsPagingDataFlow
        )
    }
}

@Preview(showSystemUi = true, showBackground = true)
@Composable
fun PreviewBillingScreenMultipleClientsActiveBalanceSecondStatementSelected() {
    PreviewTheme {
        BillingScreen(
            uiState = BillingUiState(
                clientRecords = CLIENT_RECORDS,
                statements = STATEMENTS_BY_CLIENT_ID_PAID_SUCCESSFUL,
                tab = BillingTab.ActiveBalance,
                selectedClientRecordIndex = 0
            ),
            paymentsPagingDataFlow = emptyPaymentsPagingDataFlow
        )
    }
}

/**
 * Same cases as the multi-client previews above, with a one-record list, so index 0 is the only
 * valid selection.
 */
@Preview(showSystemUi = true, showBackground = true)
@Composable
fun PreviewBillingScreenSingleClientActiveBalanceUnpaid() {
    PreviewTheme {
        BillingScreen(
            uiState = BillingUiState(
                clientRecords = listOf(CLIENT_RECORDS[0]),
                statements = STATEMENT_BY_CLIENT_ID_UNPAID,
                tab = BillingTab.ActiveBalance,
                selectedClientRecordIndex = 0
            ),
            paymentsPagingDataFlow = emptyPaymentsPagingDataFlow
        )
    }
}

@Preview(showSystemUi = true, showBackground = true)
@Composable
fun PreviewBillingScreenSingleClientActiveBalancePaidSuccessful() {
    PreviewTheme {
        BillingScreen(
            uiState = BillingUiState(
                clientRecords = listOf(CLIENT_RECORDS[0]),
                statements = STATEMENT_BY_CLIENT_ID_PAID_SUCCESSFUL,
                tab = BillingTab.ActiveBalance,
                selectedClientRecordIndex = 0
            ),
            paymentsPagingDataFlow = emptyPaymentsPagingDataFlow
        )
    }
}

/**
 * A pending last payment for the single client disables the payment button.
 */
@Preview(showSystemUi = true, showBackground = true)
@Composable
fun PreviewBillingScreenSingleClientActiveBalancePaidPending() {
    PreviewTheme {
        BillingScreen(
            uiState = BillingUiState(
                clientRecords = listOf(CLIENT_RECORDS[0]),
                statements = STATEMENT_BY_CLIENT_ID_PAID_PENDING,
                tab = BillingTab.ActiveBalance,
                selectedClientRecordIndex = 0
            ),
            paymentsPagingDataFlow = emptyPaymentsPagingDataFlow
        )
    }
}

@Preview(showSystemUi = true, showBackground = true)
@Composable
fun PreviewBillingScreenSingleClientActiveBalancePaidFailed() {
    PreviewTheme {
        BillingScreen(
            uiState = BillingUiState(
                clientRecords = listOf(CLIENT_RECORDS[0]),
                statements = STATEMENT_BY_CLIENT_ID_PAID_FAILED,
                tab = BillingTab.ActiveBalance,
                selectedClientRecordIndex = 0
            ),
            paymentsPagingDataFlow = emptyPaymentsPagingDataFlow
        )
    }
}

@Preview(showSystemUi = true, showBackground = true)
@Composable
fun PreviewBillingScreenSingleClientLoading() {
    PreviewTheme {
        BillingScreen(
            uiState = BillingUiState(isLoading = true),
            paymentsPagingDataFlow = emptyPaymentsPagingDataFlow
        )
    }
}

@Preview(showSystemUi = true, showBackground = true)
@Composable
fun PreviewBillingScreenSingleClientError() {
    PreviewTheme {
        BillingScreen(
            uiState = BillingUiState(isError = true),
            paymentsPagingDataFlow = emptyPaymentsPagingDataFlow
        )
    }
}

@Preview(showSystemUi = true, showBackground = true)
@Composable
fun PreviewBillingScreenSingleClientEmpty() {
    PreviewTheme {
        BillingScreen(
            uiState = BillingUiState(),
            paymentsPagingDataFlow = emptyPaymentsPagingDataFlow
        )
    }
}

@Preview(showSystemUi = true, showBackground = true)
@Composable
fun PreviewBillingScreenSingleClientActiveBalanceZero() {
    PreviewTheme {
        BillingScreen(
            uiState = BillingUiState(
                clientRecords = listOf(CLIENT_RECORDS[0]),
                statements = STATEMENT_BY_CLIENT_ID_ZERO,
                tab = BillingTab.ActiveBalance,
                selectedClientRecordIndex = 0
            ),
            paymentsPagingDataFlow = emptyPaymentsPagingDataFlow
        )
    }
}

/**
 * Passes the three-payment flow, so the receipts list shows a pending, a successful and a failed
 * card in that order.
 */
@Preview(showSystemUi = true, showBackground = true)
@Composable
fun PreviewBillingScreenSingleClientReceipts() {
    PreviewTheme {
        BillingScreen(
            uiState = BillingUiState(
                clientRecords = listOf(CLIENT_RECORDS[0]),
                statements = STATEMENT_BY_CLIENT_ID_ZERO,
                tab = BillingTab.Receipts,
                selectedClientRecordIndex = 0
            ),
            paymentsPagingDataFlow = paymentsPagingDataFlow
        )
    }
}

/**
 * PagingData.empty reports refresh as NotLoading with no items, so ReceiptsTab reaches its empty
 * view.
 */
@Preview(showSystemUi = true, showBackground = true)
@Composable
fun PreviewBillingScreenSingleClientReceiptsEmpty() {
    PreviewTheme {
        BillingScreen(
            uiState = BillingUiState(
                clientRecords = listOf(CLIENT_RECORDS[0]),
                statements = emptyList(),
                tab = BillingTab.Receipts,
                selectedClientRecordIndex = 0
            ),
            paymentsPagingDataFlow = emptyPaymentsPagingDataFlow
        )
    }
}

/**
 * Combines the loading flag with the flow whose refresh state is Loading.
 */
@Preview(showSystemUi = true, showBackground = true)
@Composable
fun PreviewBillingScreenSingleClientReceiptsLoading() {
    PreviewTheme {
        BillingScreen(
            uiState = BillingUiState(isLoading = true),
            paymentsPagingDataFlow = loadingPaymentsPagingDataFlow
        )
    }
}

/**
 * The error flow makes ReceiptsTab show its error view below the single client's picker.
 */
@Preview(showSystemUi = true, showBackground = true)
@Composable
fun PreviewBillingScreenSingleClientReceiptsError() {
    PreviewTheme {
        BillingScreen(
            uiState = BillingUiState(
                clientRecords = listOf(CLIENT_RECORDS[0]),
                statements = STATEMENT_BY_CLIENT_ID_ZERO,
                tab = BillingTab.Receipts,
                selectedClientRecordIndex = 0
            ),
            paymentsPagingDataFlow = errorPaymentsPagingDataFlow
        )
    }
}

@Preview(showSystemUi = true, showBackground = true)
@Composable
fun PreviewBillingScreenMultipleClientsReceipts() {
    PreviewTheme {
        BillingScreen(
            uiState = BillingUiState(
                clientRecords = CLIENT_RECORDS,
                statements = STATEMENT_BY_CLIENT_ID_ZERO,
                tab = BillingTab.Receipts,
                selectedClientRecordIndex = 0
            ),
            paymentsPagingDataFlow = paymentsPagingDataFlow
        )
    }
}

@Preview(showSystemUi = true, showBackground = true)
@Composable
fun PreviewBillingScreenMultipleClientsReceiptsEmpty() {
    PreviewTheme {
        BillingScreen(
            uiState = BillingUiState(
                clientRecords = CLIENT_RECORDS,
                statements = emptyList(),
                tab = BillingTab.Receipts,
                selectedClientRecordIndex = 0
            ),
            paymentsPagingDataFlow = emptyPaymentsPagingDataFlow
        )
    }
}

/**
 * With records present, the picker is shown and the loading indicator is drawn over it from the
 * loading flow.
 */
@Preview(showSystemUi = true, showBackground = true)
@Composable
fun PreviewBillingScreenMultipleClientsReceiptsLoading() {
    PreviewTheme {
        BillingScreen(
            uiState = BillingUiState(
                clientRecords = CLIENT_RECORDS,
                statements = STATEMENT_BY_CLIENT_ID_PAID_SUCCESSFUL,
                tab = BillingTab.Receipts,
                selectedClientRecordIndex = 0
            ),
            paymentsPagingDataFlow = loadingPaymentsPagingDataFlow
        )
    }
}

/**
 * Records present with the error flow, so the receipts error view is drawn over the picker.
 */
@Preview(showSystemUi = true, showBackground = true)
@Composable
fun PreviewBillingScreenMultipleClientsReceiptsError() {
    PreviewTheme {
        BillingScreen(
            uiState = BillingUiState(
                clientRecords = CLIENT_RECORDS,
                statements = STATEMENT_BY_CLIENT_ID_PAID_SUCCESSFUL,
                tab = BillingTab.Receipts,
                selectedClientRecordIndex = 0
            ),
            paymentsPagingDataFlow = errorPaymentsPagingDataFlow
        )
    }
}
