/*
 * Shows a read-only summary of a payment before it is made, built entirely from one
 * MakePaymentUiState. A highlighted banner asks the user to check the details. Below it come three
 * headed, disabled fields: the user name, the amount formatted with its currency, and a line
 * describing the chosen card. The class itself implements a composable function of PaddingValues,
 * so an instance can be passed wherever such a content lambda is expected. Nothing here writes
 * back to the state.
 */
package ca.qualalor.oncallhealthandroid.payment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.compose.ui.theme.materialColorPrimaryLight
import ca.qualalor.oncallhealthandroid.helpers.formatWithCurrency

import com.qualalor.oncallformkit.compose.OCTextField

/**
 * invoke reads only this constructor value, so the details shown always come from the state object
 * given when the instance was created.
 */
internal class ReviewPaymentScreenContent(private val uiState: MakePaymentUiState): @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(
        paddingValues: PaddingValues,
    ) {
        // verticalScroll comes before the padding modifiers, so the padding sits inside the
        // scrolling content and scrolls with it. The caller's paddingValues are applied first, and
        // the fixed 16.dp margin is added inside them.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                            .verticalScroll(rememberScrollState())
                    .fillMaxSize()
                    .padding(paddingValues)
                    .padding(16.dp),
        ) {
                    // The banner is a rounded surface in the primary light colour, with its text
                    // drawn in the surface colour resource.
                    Surface(
                    shape = RoundedCornerShape(8.dp),
                    color = materialColorPrimaryLight,
                    content = {
                            Text(
                    "Please verify the details you entered before making the payment",
                    color = colorResource(id = R.color.surface)
                )
            },

                    )

            // Each heading has 16.dp of space above it, except this first one, which has 24.dp to
            // separate it from the banner. Each field below a heading has 12.dp above it.
            Text(
                    stringResource(R.string.user),
                    color = colorResource(id = R.color.text),
                    fontWeight = FontWeight.SemiBold,
            fontSize = 17.sp,
                    modifier = Modifier.padding(top = 24.dp)
        )
            // Fields are disabled so this screen only displays values. The placeholder is empty because
            // the heading Text above names each field.
            OCTextField(
                    value = uiState.userName,
                    enabled = false,
                    placeholder = "",
                    modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 12.dp),
                    backgroundColor = colorResource(id = R.color.disabledBackground)
            )
            Text(
                    stringResource(R.string.amount_to_pay),
                    color = colorResource(id = R.color.text),
                    fontWeight = FontWeight.SemiBold,
            fontSize = 17.sp,
                    modifier = Modifier.padding(top = 16.dp)
        )
            // The raw amount is turned into display text by the formatWithCurrency helper, using
            // the currency from the same state.
            OCTextField(
                    value = uiState.amountToPay.formatWithCurrency(uiState.currency),
                    enabled = false,
                    placeholder = "",
                    modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 12.dp),
                    backgroundColor = colorResource(id = R.color.disabledBackground)
            )
            Text(
                    stringResource(R.string.payment_method),
                    color = colorResource(id = R.color.text),
                    fontWeight = FontWeight.SemiBold,
            fontSize = 17.sp,
                    modifier = Modifier.padding(top = 16.dp)
        )
            // A when used as a value must cover every case, so adding a PaymentMethod case
            // requires a matching branch here.
            OCTextField(
                    value = when (uiState.paymentMethod) {
                // If the saved card's last four digits are null, the literal "XXXX" is passed into
                // the format string instead.
                PaymentMethod.ExistingCard -> stringResource(R.string.existing_card_ending_in, uiState.existingCardLastFourDigits ?: "XXXX")
                // "XXXX" is used when either cardParams or its last4 is null.
                PaymentMethod.NewCard -> stringResource(R.string.new_card_ending_in, uiState.cardParams?.last4 ?: "XXXX")
            },
                    enabled = false,
                    placeholder = "",
                    modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 12.dp),
                    backgroundColor = colorResource(id = R.color.disabledBackground)
            )
        }
    }
}
