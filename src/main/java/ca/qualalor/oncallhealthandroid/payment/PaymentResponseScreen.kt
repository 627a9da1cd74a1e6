/*
 * Shows the outcome of a payment as a scrollable screen, with a header that has a close button and
 * a bottom bar with one dismiss button. The status chooses the header title, the icon, its tint
 * and the message: PENDING gets the pending versions, and any other status gets the failure
 * versions. The read-only user, amount and payment-method fields are left out only when the status
 * is FAILED. Both the close icon and the dismiss button call the same onCloseClick callback, and
 * the three previews render sample pending and failed cases.
 */
package ca.qualalor.oncallhealthandroid.payment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.compose.components.Header
import ca.qualalor.oncallhealthandroid.compose.components.HeaderIconButton
import ca.qualalor.oncallhealthandroid.compose.components.PrimaryButton
import ca.qualalor.oncallhealthandroid.compose.ui.theme.PreviewTheme
import ca.qualalor.oncallhealthandroid.models.Currency
import ca.qualalor.oncallhealthandroid.models.PaymentStatus

import com.qualalor.oncallformkit.compose.OCTextField

/**
 * Only renders the screen and holds no state. Every value shown comes from the parameters, so the
 * caller must recompose with new arguments to change what is displayed.
 */
@Composable
fun PaymentResponseScreen(
    paymentStatus: PaymentStatus,
    userName: String,
    amountPaid: Float,
    currency: Currency,
    paymentMethod: PaymentMethod,
    lastFourDigits: String?,
    modifier: Modifier = Modifier,
    onCloseClick: () -> Unit = {}
) {
    Scaffold(
        topBar = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The title is a two-way choice: PENDING gives the pending string, and every other
                // status, not just FAILED, gives the failed string.
                Header(
                    title = stringResource(
                        id = when (paymentStatus) {
                            PaymentStatus.PENDING -> R.string.payment_pending
                            else -> R.string.payment_failed
                        }
                    ),
                    iconButtons = listOf(
                        HeaderIconButton(
                            icon = R.drawable.ic_close,
                            onClick = onCloseClick
                        )
                    ),
                    backgroundColor = colorResource(id = R.color.white)
                )

                // The divider sits inside the topBar slot, so it stays fixed under the header
                // instead of scrolling away with the content.
                Divider(
                    color = colorResource(id = R.color.stroke)
                )
            }
        },
        modifier = modifier,
        backgroundColor = colorResource(id = R.color.background),
        bottomBar = { TwoButtonBottomBar(onCloseClick) }
    ) {
        // padding(it) applies the Scaffold's inner padding first so the content is not drawn under
        // the top or bottom bar. The extra 16.dp inset is added after it.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxSize()
                .padding(it)
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // contentDescription is null, so screen readers skip the icon. The status is still
            // given by the title and message text.
            Icon(
                painter = painterResource(
                    id = when (paymentStatus) {
                        PaymentStatus.PENDING -> R.drawable.ic_clock
                        else -> R.drawable.ic_circle_exclamation
                    }
                ),
                contentDescription = null,
                modifier = Modifier.size(40.dp),
                tint = colorResource(
                    id = when (paymentStatus) {
                        PaymentStatus.PENDING -> R.color.minimum
                        else -> R.color.alert
                    }
                )
            )

            // Uses the same PENDING-versus-everything-else split as the title and icon, so the
            // message always matches them.
            when (paymentStatus) {
                PaymentStatus.PENDING -> {
                    // Two string resources are joined with a single space into one paragraph
                    // rather than shown as two Text elements.
                    Text(
                        stringResource(id = R.string.thanks_for_continuing_journey)
                            .plus(" ")
                            .plus(stringResource(id = R.string.payment_being_processed)),
                        color = colorResource(id = R.color.text),
                        fontSize = 15.sp,
                        modifier = Modifier.padding(top = 24.dp)
                    )
                    Text(
                        stringResource(id = R.string.payment_reflected_in_balance_in_next_statement),
                        color = colorResource(id = R.color.text),
                        fontSize = 15.sp,
                        modifier = Modifier.padding(top = 24.dp)
                    )
                }
                else -> Text(
                    stringResource(id = R.string.transaction_failed_card_not_charged)
                        .plus(" ")
                        .plus(stringResource(id = R.string.please_try_again_later)),
                    color = colorResource(id = R.color.text),
                    fontSize = 15.sp,
                    modifier = Modifier.padding(top = 24.dp)
                )
            }

            // This test checks for FAILED rather than for PENDING, so a status that is neither
            // still shows the details, even though it gets the failure title and message.
            if (paymentStatus != PaymentStatus.FAILED) {
                Text(
                    stringResource(id = R.string.user),
                    color = colorResource(id = R.color.text),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.SemiBold,
                    modifier = Modifier.padding(top = 24.dp)
                )
                // enabled = false makes the field display-only, and the disabled background marks
                // it as not editable. The empty placeholder is never seen because the value is
                // always set.
                OCTextField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp),
                    value = userName,
                    enabled = false,
                    placeholder = "",
                    backgroundColor = colorResource(id = R.color.disabledBackground)
                )
                Text(
                    stringResource(id = R.string.amount_paid),
                    color = colorResource(id = R.color.text),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.SemiBold,
                    modifier = Modifier.padding(top = 16.dp)
                )
                // For example, amountPaid 165.0f with Currency.CAD gives "$165.00 CAD". The dollar
                // sign is literal text, %.2f rounds to two decimals, and the enum's name supplies
                // the code.
                val formattedAmount = String.format(
                    "$%.2f %s",
                    amountPaid,
                    currency.name
                )
                OCTextField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp),
                    value = formattedAmount,
                    enabled = false,
                    placeholder = "",
                    backgroundColor = colorResource(id = R.color.disabledBackground)
                )
                Text(
                    stringResource(id = R.string.payment_method),
                    color = colorResource(id = R.color.text),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.SemiBold,
                    modifier = Modifier.padding(top = 16.dp)
                )
                // The when has no else branch, so it covers every PaymentMethod case. The chosen
                // resource is a format string that takes the card's last four digits as its
                // argument, and "XXXX" is filled in when lastFourDigits is null.
                val formattedPaymentMethod = stringResource(
                    id = when (paymentMethod) {
                        PaymentMethod.ExistingCard -> R.string.existing_card_ending_in
                        PaymentMethod.NewCard -> R.string.new_card_ending_in
                    },
                    lastFourDigits ?: "XXXX"
                )
                OCTextField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp),
                    value = formattedPaymentMethod,
                    enabled = false,
                    placeholder = "",
                    backgroundColor = colorResource(id = R.color.disabledBackground)
                )
            }
        }
    }
}

/**
 * The screen passes its onCloseClick in here, so dismissing does the same thing as the header's
 * close icon. The default no-op applies only when the bar is called without a callback.
 */
@Composable
private fun TwoButtonBottomBar(onDismissClick: () -> Unit = {}) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Divider(
            color = colorResource(id = R.color.stroke)
        )
        // The white Surface gives the bottom bar an opaque background, set apart from the screen's
        // background colour behind the scrolling content.
        Surface(color = colorResource(id = R.color.white)) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 24.dp)
            ) {
                PrimaryButton(
                    text = stringResource(id = R.string.dismiss),
                    enabled = true,
                    onClick = onDismissClick
                )
            }
        }
    }
}

/**
 * Pending preview with an existing card: it shows all detail fields with "4242" inserted into the
 * existing-card string.
 */
@Preview
@Composable
fun PreviewPaymentResponseScreenPendingExistingCard() = PreviewTheme {
    PaymentResponseScreen(
        paymentStatus = PaymentStatus.PENDING,
        userName = "Sample User",
        amountPaid = 165.0f,
        currency = Currency.CAD,
        paymentMethod = PaymentMethod.ExistingCard,
        lastFourDigits = "4242"
    )
}

/**
 * Matches the previous preview except for NewCard, so the two can be compared to check that the
 * payment-method string switches.
 */
@Preview
@Composable
fun PreviewPaymentResponseScreenPendingNewCard() = PreviewTheme {
    PaymentResponseScreen(
        paymentStatus = PaymentStatus.PENDING,
        userName = "Sample User",
        amountPaid = 165.0f,
        currency = Currency.CAD,
        paymentMethod = PaymentMethod.NewCard,
        lastFourDigits = "4242"
    )
}

/**
 * Failed preview: lastFourDigits is null, but the "XXXX" fallback is never reached here because
 * the FAILED status hides the payment-method field.
 */
@Preview
@Composable
fun PreviewPaymentResponseScreenFailed() = PreviewTheme {
    PaymentResponseScreen(
        paymentStatus = PaymentStatus.FAILED,
        userName = "Sample User",
        amountPaid = 165.0f,
        currency = Currency.CAD,
        paymentMethod = PaymentMethod.NewCard,
        lastFourDigits = null
    )
}
