/*
 * Renders a scrollable payment form from one MakePaymentUiState snapshot: the user name and
 * balance as read-only fields, an editable amount to pay, a pay-full-balance toggle, and then the
 * payment method section. The class keeps no state of its own. Every edit, tap and focus change
 * goes back to the caller through the constructor callbacks, so the screen changes only when the
 * caller supplies updated state. The caller invokes the instance with the scaffold's inner padding
 * to emit the layout.
 */
package ca.qualalor.oncallhealthandroid.payment

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.helpers.formatWithCurrency
import com.qualalor.oncallformkit.compose.OCTextField
import com.stripe.android.model.CardParams

/**
 * uiState is a constructor val that invoke reads directly, so a new instance is needed whenever
 * the state changes; otherwise the form keeps showing the old values.
 */
internal class MakePaymentScreenContent(
    private val uiState: MakePaymentUiState,
    private val onAmountToPayTextFieldFocusChange: (isFocused: Boolean) -> Unit,
    private val onAmountToPayTextFieldChange: (newValue: String) -> Unit,
    private val onSelectPaymentMethod: (paymentMethod: PaymentMethod) -> Unit,
    private val onCardParamsChange: (cardParams: CardParams?) -> Unit,
    private val onCheckSaveAsDefaultPaymentMethod: (isChecked: Boolean) -> Unit,
    private val focusManager: FocusManager,
    private val onCheckPayFullBalance: (value: Boolean) -> Unit
) {
    /**
     * The invoke operator lets the caller use an instance like a composable function, for example
     * content(innerPadding).
     */
    @Composable
    operator fun invoke(
        innerPadding: PaddingValues
    ) {
        // Both paddings come after verticalScroll in the chain, so the scaffold insets and the 16
        // dp margin scroll with the content rather than staying fixed.
        Column(
            Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxSize()
                .padding(innerPadding)
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Show user
            Text(
                stringResource(R.string.user),
                color = colorResource(R.color.text),
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold
            )
            // The field is disabled and has no onValueChange, so it only displays the name; the
            // empty placeholder never shows while a name is present.
            OCTextField(
                value = uiState.userName,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp),
                enabled = false,
                placeholder = "",
                backgroundColor = colorResource(R.color.disabledBackground)
            )

            // Show balance
            Text(
                stringResource(R.string.balance),
                color = colorResource(R.color.text),
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold,
                modifier = Modifier.padding(top = 16.dp),
            )
            // The balance is formatted with the state's currency by formatWithCurrency and cannot
            // be edited.
            OCTextField(
                value = uiState.balance.formatWithCurrency(uiState.currency),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp),
                enabled = false,
                placeholder = "",
                backgroundColor = colorResource(R.color.disabledBackground),
            )

            // Show amount to pay
            Text(
                stringResource(R.string.amount_to_pay),
                color = colorResource(R.color.text),
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold,
                modifier = Modifier.padding(top = 16.dp),
            )
            // The field shows only uiState.amountToPayString, so typed text appears only once the
            // caller echoes it back in new state. Pay full balance disables it and gives it the
            // disabled background. Done clears focus, which makes onFocusChanged report false to
            // the caller.
            OCTextField(
                value = uiState.amountToPayString,
                onValueChange = onAmountToPayTextFieldChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp)
                    .onFocusChanged { onAmountToPayTextFieldFocusChange(it.isFocused) },
                enabled = !uiState.payFullBalance,
                placeholder = "$0.00",
                isError = uiState.amountToPayError != null,
                backgroundColor = colorResource(
                    id = if (uiState.payFullBalance) R.color.disabledBackground else R.color.white
                ),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        focusManager.clearFocus()
                    }
                )
            )
            // The error line appears only while amountToPayError is non-null, the same condition
            // that drives isError on the field above.
            uiState.amountToPayError?.let {
                // The message comes from the error's own stringRes, so each error value picks its
                // text.
                Text(
                    stringResource(it.stringRes),
                    color = colorResource(R.color.alert),
                    fontSize = 13.sp,
                    modifier = Modifier.padding(top = 12.dp)
                )
            }

            // Show pay full balance
            Row(
                Modifier
                    .padding(top = 16.dp)
                    .clickable {
                        // The new value is the negation of the current state, so two taps before
                        // the state updates both send the same value.
                        onCheckPayFullBalance(!uiState.payFullBalance)
                    }
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With onCheckedChange null the checkbox takes no input itself, and the Row's
                // clickable handles taps anywhere on the row, label included.
                Checkbox(
                    checked = uiState.payFullBalance,
                    onCheckedChange = null,
                    colors = CheckboxDefaults.colors(checkedColor = MaterialTheme.colors.primary)
                )
                // The label is semibold while the option is checked and normal otherwise, matching
                // the checkbox state.
                Text(
                    stringResource(R.string.pay_full_statement_balance),
                    color = colorResource(R.color.text),
                    fontSize = 17.sp,
                    fontWeight = if (uiState.payFullBalance) FontWeight.SemiBold else FontWeight.Normal,
                    modifier = Modifier.padding(start = 12.dp)
                )
            }

            // The divider separates the amount controls from the payment method section below.
            Divider(
                Modifier.padding(top = 24.dp)
            )

            // Show payment source
            PaymentMethodSection(uiState, onSelectPaymentMethod, onCardParamsChange, onCheckSaveAsDefaultPaymentMethod)
        }
    }
}
