/*
 * Renders the home screen's balance section from a HomeBalanceUiState as a header followed by one
 * of three bodies: a loading spinner, an error message with retry, or a subtitle message with
 * payment actions. BalanceSection tests isLoading before isError, so a state with both flags set
 * shows only the spinner. balanceSubtitle is read only when neither flag is set. It is turned into
 * styled text and picks the text color and whether a payment button appears. User actions leave
 * through callback lambdas that default to doing nothing, so the caller decides what view-all, pay
 * and refresh actually do.
 */
package ca.qualalor.oncallhealthandroid.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.compose.components.SecondaryButton
import ca.qualalor.oncallhealthandroid.compose.components.SectionHeader
import ca.qualalor.oncallhealthandroid.compose.ui.theme.PreviewTheme
import ca.qualalor.oncallhealthandroid.myhealth.ErrorWithRetry

/**
 * Stateless composable: everything it shows comes from balanceUiState, and it changes no state
 * itself, only invoking the supplied callbacks on clicks.
 */
@Composable
fun BalanceSection(
    balanceUiState: HomeBalanceUiState,
    modifier: Modifier = Modifier,
    onViewAllPaymentsClick: () -> Unit = {},
    onMakePaymentClick: () -> Unit = {},
    onRefreshClick: () -> Unit = {}
) {

    // The caller's modifier applies only to this outer column; each child builds a fresh Modifier,
    // so outside padding or sizing never leaks into the spinner, error row or buttons.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        SectionHeader(
            iconResourceId = R.drawable.ic_circle_dollar,
            titleResourceId = R.string.balance
        )

        // Loading is checked first, so a state that is both loading and in error shows the
        // spinner, never the error.
        if (balanceUiState.isLoading) {
            // The 48dp vertical padding goes above and below the 32dp spinner, reserving about
            // 128dp of height while data loads.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 48.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(32.dp)
                )
            }
        } else if (balanceUiState.isError) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // Two resource strings are joined with a single space into one message, and retry
                // is routed to onRefreshClick, so the same callback serves both retry and refresh.
                ErrorWithRetry(
                    stringResource(R.string.failed_to_load_statement_balance) + " " +
                            stringResource(R.string.please_try_again),
                    onRetryClick = onRefreshClick
                )
            }
        } else {
            // Copying the property into a local val gives the when branches a stable value to
            // smart-cast, which is what lets the outstanding-balance and successful-payment
            // branches read balance and currency.
            val balanceSubtitle = balanceUiState.balanceSubtitle
            // This when is an expression with no else branch, so it compiles only while its six
            // cases cover every BalanceSubtitle; adding a new subtype makes this line fail to
            // compile until a branch is added.
            val balanceText = when (balanceSubtitle) {
                is BalanceSubtitle.SingleNoBalance -> {
                    buildAnnotatedString {
                        append(stringResource(R.string.no_outstanding_balance))
                    }
                }

                is BalanceSubtitle.MultipleNoBalance -> {
                    buildAnnotatedString {
                        append(stringResource(R.string.no_outstanding_balance_for_account))
                    }
                }

                is BalanceSubtitle.SingleOutstandingBalance -> {
                    buildAnnotatedString {
                        append(stringResource(R.string.you_have_outstanding_balance_part_1))
                        append(" ")
                        // Only the middle sentence fragment is bold; balance and currency are
                        // passed as format arguments in that order, so the part_2 resource's
                        // placeholders must expect them in that sequence.
                        withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                            append(
                                stringResource(
                                    R.string.you_have_outstanding_balance_part_2,
                                    balanceSubtitle.balance,
                                    balanceSubtitle.currency
                                )
                            )
                        }
                        append(" ")
                        append(stringResource(R.string.review_balance_statement))
                    }
                }

                is BalanceSubtitle.MultipleOutstandingBalance -> {
                    buildAnnotatedString {
                        // Unlike the single-balance case, no amount is shown here: the
                        // multiple-balance subtype carries no figures into the text, only two
                        // fixed sentences joined by a space.
                        append(stringResource(R.string.multiple_outstanding_balances))
                        append(" ")
                        append(stringResource(R.string.review_each_balance_statement))
                    }
                }

                is BalanceSubtitle.SinglePendingPayment -> {
                    buildAnnotatedString {
                        append(stringResource(R.string.payment_currently_being_processed))
                    }
                }

                is BalanceSubtitle.SingleSuccessfulPayment -> {
                    buildAnnotatedString {
                        append(stringResource(R.string.recent_payment_has_been_processed_part_1))
                        append(" ")
                        withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                            // Same bold pattern as the outstanding-balance branch, but the
                            // formatted amount is followed by two more plain fragments, each
                            // preceded by a space, so four resources make up the sentence.
                            append(
                                stringResource(
                                    R.string.recent_payment_has_been_processed_part_2,
                                    balanceSubtitle.balance,
                                    balanceSubtitle.currency
                                )
                            )
                        }
                        append(" ")
                        append(stringResource(R.string.recent_payment_has_been_processed_part_3))
                        append(" ")
                        append(stringResource(R.string.recent_payment_has_been_processed_part_4))
                    }
                }
            }

            // Balance Text
            Text(
                text = balanceText,
                fontSize = 17.sp,
                modifier = Modifier.padding(top = 12.dp),
                color = colorResource(
                    id = when (balanceSubtitle) {
                        is BalanceSubtitle.SingleNoBalance, is BalanceSubtitle.MultipleNoBalance -> R.color.minimum
                        else -> R.color.text
                    }
                )
            )

            // View All Payments Button
            TextButton(
                modifier = Modifier.padding(top = 16.dp),
                colors = ButtonDefaults.textButtonColors(
                    contentColor = MaterialTheme.colors.primary
                ),
                contentPadding = PaddingValues(vertical = 10.dp),
                onClick = onViewAllPaymentsClick
            ) {
                // The button's label and icon come from ViewAllPaymentsButtonContent rather than
                // being built inline. The button appears for every subtitle case, including no
                // balance and pending payment.
                with(ViewAllPaymentsButtonContent) { invoke() }
            }

            // Make Payment Button
            if (balanceUiState.balanceSubtitle is BalanceSubtitle.SingleOutstandingBalance) {
                // The make-payment action is offered only for a single outstanding balance;
                // multiple balances, pending or completed payments and zero balances get just the
                // view-all button.
                SecondaryButton(
                    modifier = Modifier.padding(top = 16.dp),
                    text = stringResource(R.string.make_a_payment),
                    onClick = onMakePaymentClick,
                )
            }
        }
    }
}


@PreviewLightDark
@Composable
fun PreviewBalanceSectionMultipleBalances() {
    PreviewTheme {
    }
}

@PreviewLightDark
@Composable
fun PreviewBalanceSectionSingleBalanceUSD() {
    PreviewTheme {
    }
}

@PreviewLightDark
@Composable
fun PreviewBalanceSectionSingleBalanceCAD() {
    PreviewTheme {
    }
}

@PreviewLightDark
@Composable
fun PreviewBalanceSectionNoBalance() {
    PreviewTheme {
    }
}

@PreviewLightDark
@Composable
fun PreviewBalanceSectionMultipleNoBalance() {
    PreviewTheme {
    }
}

@PreviewLightDark
@Composable
fun PreviewBalanceSectionSinglePendingPayment() {
    PreviewTheme {
    }
}

@PreviewLightDark
@Composable
fun PreviewBalanceSectionSingleSuccessfulPayment() {
    PreviewTheme {
    }
}

@PreviewLightDark
@Composable
fun PreviewBalanceSectionLoading() {
    PreviewTheme {
    }
}

@PreviewLightDark
@Composable
fun PreviewBalanceSectionError() {
    PreviewTheme {
    }
}
