/*
 * Builds the make-a-payment screen in Compose: a Scaffold with a title bar, a bottom bar with Next
 * and Cancel, and a body driven by MakePaymentUiState. The screen holds no state of its own; every
 * tap, text change and card entry goes out through a callback, and the caller sends back a new
 * uiState to redraw. PaymentMethodSection shows payment method radio buttons and, for a new card,
 * a Stripe CardInputWidget that reports CardParams only while the entry is valid. The same
 * FocusManager goes to the body and to the bottom bar, so Next can clear focus before it asks for
 * review.
 */
package ca.qualalor.oncallhealthandroid.payment

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat

import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.compose.components.BottomBar
import ca.qualalor.oncallhealthandroid.compose.components.Header
import ca.qualalor.oncallhealthandroid.compose.components.HeaderIconButton
import ca.qualalor.oncallhealthandroid.compose.components.RadioButtonWithText
import ca.qualalor.oncallhealthandroid.compose.components.SecondaryButton
import ca.qualalor.oncallhealthandroid.compose.ui.theme.PreviewTheme
import ca.qualalor.oncallhealthandroid.helpers.DensityCalculator

import com.stripe.android.model.CardParams
import com.stripe.android.view.CardInputWidget

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MakePaymentScreen(
    uiState: MakePaymentUiState,
    modifier: Modifier = Modifier,
    onCloseClick: () -> Unit = {},
    onAmountToPayTextFieldChange: (String) -> Unit = {},
    onAmountToPayTextFieldFocusChange: (Boolean) -> Unit = {},
    onCheckPayFullBalance: (Boolean) -> Unit = {},
    onSelectPaymentMethod: (PaymentMethod) -> Unit = {},
    onCardParamsChange: (CardParams?) -> Unit = {},
    onCheckSaveAsDefaultPaymentMethod: (Boolean) -> Unit = {},
    onReviewClick: () -> Unit = {},
) {
    // Read once here so the bottom bar and the body share one FocusManager; clearing focus from
    // Next then reaches the amount field in the body.
    val focusManager = LocalFocusManager.current
    // Turning off minimum touch-target enforcement stops Material controls such as the checkbox
    // and radio buttons from adding extra padding to reach the minimum size, so rows keep their
    // laid-out spacing.
    CompositionLocalProvider(
        LocalMinimumInteractiveComponentEnforcement provides false
    ) {
        Scaffold(modifier = modifier,
            topBar = { MakePaymentTopBar(onClick = onCloseClick) },
            bottomBar = {
                MakePaymentBottomBar(
                    onCloseClick = onCloseClick,
                    focusManager = focusManager,
                    onReviewClick = onReviewClick
                )
            },
            backgroundColor = colorResource(id = R.color.background)) { paddingValues ->
            MakePaymentScreenContent(
                uiState,
                onAmountToPayTextFieldFocusChange,
                onAmountToPayTextFieldChange,
                onSelectPaymentMethod,
                onCardParamsChange,
                onCheckSaveAsDefaultPaymentMethod,
                focusManager,
                onCheckPayFullBalance
            )(paddingValues)
        }
    }
}

@Composable
internal fun ColumnScope.PaymentMethodSection(
    uiState: MakePaymentUiState,
    onSelectPaymentMethod: (PaymentMethod) -> Unit,
    onCardParamsChange: (CardParams?) -> Unit,
    onCheckSaveAsDefaultPaymentMethod: (Boolean) -> Unit,
) {
    Text(
        modifier = Modifier.padding(top = 24.dp),
        text = stringResource(id = R.string.payment_method),
        color = colorResource(id = R.color.text),
        fontSize = 17.sp,
        fontWeight = FontWeight.SemiBold
    )
    // When selection is hidden, no radio buttons are drawn, and uiState.paymentMethod alone
    // decides whether the card entry below appears.
    if (uiState.showPaymentMethodSelection) {
        // Buttons follow the enum's declaration order; the when below must cover every constant,
        // so a new PaymentMethod needs its own label branch.
        PaymentMethod.entries.forEach { paymentMethod ->
            val buttonText = when (paymentMethod) {
                PaymentMethod.ExistingCard -> {
                    // A null last-four value still gives a readable label, for example "XXXX" in
                    // place of "4242".
                    val lastDigits = uiState.existingCardLastFourDigits ?: "XXXX"
                    stringResource(id = R.string.carding_ending_in, lastDigits)
                }

                PaymentMethod.NewCard -> stringResource(id = R.string.use_new_credit_card)
            }
            // Selection is shown only by comparing with uiState; tapping just reports the method,
            // and the button changes once the caller updates the state.
            RadioButtonWithText(
                buttonText,
                selected = uiState.paymentMethod == paymentMethod,
                onSelect = { onSelectPaymentMethod(paymentMethod) })
        }
    }
    if (uiState.paymentMethod == PaymentMethod.NewCard) {
        // The factory runs only when the widget is first created, so the settings and the
        // valid-card callback set here are made once and are not rebuilt on recomposition.
        AndroidView(factory = { context ->
            CardInputWidget(context).apply {
                postalCodeEnabled = false
                // The same computed value pads the left and right sides, with zero top and bottom
                // padding.
                val horizontalPadding = DensityCalculator.calculate(context, 10)
                setPadding(horizontalPadding, 0, horizontalPadding, 0)
                // Valid input sends the widget's CardParams and invalid input sends null, so the
                // caller has params only while the card details are complete and valid.
                setCardValidCallback { isValid, _ ->
                    onCardParamsChange(if (isValid) this.cardParams else null)
                }
            }
        }, modifier = Modifier.padding(top = 16.dp), update = { view ->
            view.background = ContextCompat.getDrawable(
                view.context,
                if (uiState.showNewCardError) R.drawable.input_field_error_border else R.drawable.input_field_border_v2
            )
            if (uiState.showNewCardError) {
                // Read only for its effect on the widget; the value itself is not used.
                view.cardParams
            }
        })
        // The whole row is the tap target and sends the negation of the current flag, so a checked
        // box reports false and an unchecked one reports true.
        Row(
            modifier = Modifier
                .padding(top = 16.dp)
                .clickable { onCheckSaveAsDefaultPaymentMethod(!uiState.saveNewCardAsDefaultPaymentMethod) }
                .fillMaxWidth(), verticalAlignment = Alignment.CenterVertically
        ) {
            // onCheckedChange is null, which makes the checkbox display-only; taps fall through to
            // the clickable row, so there is one toggle path.
            Checkbox(
                checked = uiState.saveNewCardAsDefaultPaymentMethod,
                onCheckedChange = null,
                colors = CheckboxDefaults.colors(MaterialTheme.colors.primary)
            )
            // The label turns semibold while the option is on, so the text echoes the checkbox
            // state.
            Text(
                modifier = Modifier.padding(start = 12.dp),
                text = stringResource(id = R.string.save_default_payment_method),
                color = colorResource(id = R.color.text),
                fontSize = 17.sp,
                fontWeight = if (uiState.saveNewCardAsDefaultPaymentMethod) FontWeight.SemiBold else FontWeight.Normal
            )
        }
    }
}

/**
 * Title bar with a close button, on white above a divider like the payment response screen.
 */
@Composable
private fun MakePaymentTopBar(onClick: () -> Unit) {
    Column {
        Header(
            title = stringResource(id = R.string.make_a_payment),
            iconButtons = listOf(HeaderIconButton(icon = R.drawable.ic_close, onClick = onClick)),
            backgroundColor = colorResource(id = R.color.white)
        )
        Divider(color = colorResource(id = R.color.stroke))
    }
}

/**
 * Next clears focus first, so a focused amount field commits its text before the review check.
 */
@Composable
private fun MakePaymentBottomBar(onCloseClick: () -> Unit, focusManager: FocusManager, onReviewClick: () -> Unit) {
    BottomBar(
        text = stringResource(id = R.string.next),
        isEnabled = true,
        onClick = {
            focusManager.clearFocus()
            onReviewClick()
        }
    ) {
        // Cancel uses the same onCloseClick as the close icon in the title bar, so both leave the
        // screen the same way.
        SecondaryButton(
            text = stringResource(id = R.string.cancel),
            modifier = Modifier.padding(top = 12.dp),
            onClick = onCloseClick
        )
    }
}

/**
 * Each preview below wraps one prepared preview from ComposableSingletonsMakePaymentScreenKt in
 * PreviewTheme, which gives a separate IDE preview for each screen state named in the function.
 */
@Preview
@Composable
fun PreviewMakePaymentScreen() {
    PreviewTheme {
        ComposableSingletonsMakePaymentScreenKt.defaultPreview()
    }
}

@Preview
@Composable
fun PreviewMakePaymentScreenFilledAmount() {
    PreviewTheme {
        ComposableSingletonsMakePaymentScreenKt.filledAmountPreview()
    }
}

@Preview
@Composable
fun PreviewMakePaymentScreenPayFullBalance() {
    PreviewTheme {
        ComposableSingletonsMakePaymentScreenKt.payFullBalancePreview()
    }
}

@Preview
@Composable
fun PreviewMakePaymentScreenNewCard() {
    PreviewTheme {
        ComposableSingletonsMakePaymentScreenKt.newCardPreview()
    }
}

@Preview
@Composable
fun PreviewMakePaymentScreenNewCardSaveAsDefault() {
    PreviewTheme {
        ComposableSingletonsMakePaymentScreenKt.newCardSaveAsDefaultPreview()
    }
}

@Preview
@Composable
fun PreviewMakePaymentScreenNewCardWithoutExistingCard() {
    PreviewTheme {
        ComposableSingletonsMakePaymentScreenKt.newCardNoMethodSelectionPreview()
    }
}

@Preview
@Composable
fun PreviewMakePaymentScreenEmptyError() {
    PreviewTheme {
        ComposableSingletonsMakePaymentScreenKt.emptyErrorPreview()
    }
}

@Preview
@Composable
fun PreviewMakePaymentScreenBelowMinimumError() {
    PreviewTheme {
        ComposableSingletonsMakePaymentScreenKt.belowMinimumErrorPreview()
    }
}

@Preview
@Composable
fun PreviewMakePaymentScreenNewCardError() {
    PreviewTheme {
        ComposableSingletonsMakePaymentScreenKt.newCardErrorPreview()
    }
}
