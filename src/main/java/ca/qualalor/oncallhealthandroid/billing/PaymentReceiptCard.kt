/*
 * Shows one payment as a card with its amount, a fixed description, the payment date and a status
 * colored to match, plus a button that hands the payment's receipt URL to the caller. The card
 * only renders and keeps no state; the caller handles the click. The three previews build the same
 * payment in each status and read one shared Calendar.
 */
package ca.qualalor.oncallhealthandroid.billing

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.compose.components.SecondaryButton
import ca.qualalor.oncallhealthandroid.compose.ui.theme.PreviewTheme
import ca.qualalor.oncallhealthandroid.helpers.formatWithCurrency
import ca.qualalor.oncallhealthandroid.helpers.getFormattedDateWithoutDayOfWeek
import ca.qualalor.oncallhealthandroid.models.Currency
import ca.qualalor.oncallhealthandroid.models.Payment
import ca.qualalor.oncallhealthandroid.models.PaymentStatus
import ca.qualalor.oncallhealthandroid.models.getColorRes
import ca.qualalor.oncallhealthandroid.models.getStringRes

import java.util.Calendar

// Fixed date used by the previews
val calendar: Calendar = Calendar.getInstance().apply {
    set(1990, 0, 13, 1, 0, 0)
}

/**
 * The callback gets the non-null receipt URL and defaults to a no-op, so a card built without it
 * still draws its button but does nothing when clicked.
 */
@Composable
fun PaymentReceiptCard(
    payment: Payment,
    modifier: Modifier = Modifier,
    onDownloadReceiptStatementClick: (url: String) -> Unit = {}
) {
    // The 8dp vertical padding is added after the caller's modifier and spaces out stacked cards;
    // horizontal padding stays 0 so the caller's modifier controls the side margins.
    Card(
        modifier = modifier
            .padding(
                horizontal = 0.dp,
                vertical = 8.dp
            ),
        shape = RoundedCornerShape(12.dp),
        border = BorderStroke(1.dp, colorResource(R.color.stroke)),
        elevation = 8.dp
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                    top = 16.dp,
                    bottom = 16.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The amount is formatted with the payment's own currency, so two payments with the
            // same number can show different text.
            Text(
                text = payment.amount.formatWithCurrency(payment.currency),
                color = colorResource(R.color.text),
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold
            )
            // The rows below come in label/value pairs: labels are muted and smaller and carry the
            // top padding, while values have none, so each value sits directly under its label.
            Text(
                text = stringResource(R.string.description),
                modifier = Modifier.padding(top = 16.dp),
                color = colorResource(R.color.minimum),
                fontSize = 13.sp
            )
            // Unlike the other values, this one is a fixed string resource and does not depend on
            // the payment.
            Text(
                text = stringResource(R.string.balance_payment),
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
            Text(
                text = payment.paymentDate.getFormattedDateWithoutDayOfWeek(),
                color = colorResource(R.color.text),
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold
            )
            Text(
                text = stringResource(R.string.status),
                modifier = Modifier.padding(top = 12.dp),
                color = colorResource(R.color.minimum),
                fontSize = 13.sp
            )
            // Both the text and the color come from the status through getStringRes and
            // getColorRes, so any status the card shows needs an entry in both mappings.
            Text(
                text = stringResource(payment.status.getStringRes()),
                color = colorResource(payment.status.getColorRes()),
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold
            )
            // The button is enabled only when patientReceiptUrl is non-null, and it stays visible
            // either way.
            SecondaryButton(
                text = stringResource(R.string.download_receipt),
                modifier = Modifier.padding(top = 16.dp),
                iconResourceId = R.drawable.ic_arrow_down_to_bracket,
                enabled = payment.patientReceiptUrl != null,
                onClick = {
                    payment.patientReceiptUrl?.let {
                        // The URL is checked again inside let, so the callback's String parameter
                        // never receives null, even though the disabled button already blocks the
                        // click.
                        onDownloadReceiptStatementClick.invoke(it)
                    }
                }
            )
        }
    }
}

@Preview(group = "Payments")
@Composable
fun PreviewPaymentReceiptCardSuccessful() {
    // Each preview is wrapped in PreviewTheme so the colorResource and stringResource lookups
    // resolve as they do in the app.
    PreviewTheme {
        // patientReceiptUrl is null here, so this preview and the next two all show the download
        // button disabled.
        PaymentReceiptCard(
            payment = Payment(
                id = "asd",
                amount = 5000f,
                status = PaymentStatus.SUCCESSFUL,
                paymentDate = calendar.time,
                currency = Currency.CAD,
                patientReceiptUrl = null,
                paymentAttempt = null
            )
        )
    }
}

@Preview(group = "Payments")
@Composable
fun PreviewPaymentReceiptCardPending() {
    PreviewTheme {
        // This matches the successful preview except for the status, so only the status text and
        // its color change.
        PaymentReceiptCard(
            payment = Payment(
                id = "asd",
                amount = 5000f,
                status = PaymentStatus.PENDING,
                paymentDate = calendar.time,
                currency = Currency.CAD,
                patientReceiptUrl = null,
                paymentAttempt = null
            )
        )
    }
}

@Preview(group = "Payments")
@Composable
fun PreviewPaymentReceiptCardFailed() {
    PreviewTheme {
        // Same payment with FAILED status, which shows the third text/color pair from the status
        // mappings.
        PaymentReceiptCard(
            payment = Payment(
                id = "asd",
                amount = 5000f,
                status = PaymentStatus.FAILED,
                paymentDate = calendar.time,
                currency = Currency.CAD,
                patientReceiptUrl = null,
                paymentAttempt = null
            )
        )
    }
}
