/*
 * Lays out the payment review as a Scaffold: a header and divider on top, a notice and pay button
 * at the bottom, and the body from ReviewPaymentScreenContent. Every action is passed up through
 * the callbacks, and the screen keeps no state of its own.
 */
package ca.qualalor.oncallhealthandroid.payment

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.compose.components.BottomBar
import ca.qualalor.oncallhealthandroid.compose.components.Header
import ca.qualalor.oncallhealthandroid.compose.components.HeaderIconButton

/**
 * Read-only summary of the payment entered on MakePaymentScreen. Back returns to editing, close
 * leaves the flow and pay submits the payment.
 */
@Composable
fun ReviewPaymentScreen(
    uiState: MakePaymentUiState,
    modifier: Modifier = Modifier,
    onCloseClick: () -> Unit = {},
    onBackClick: () -> Unit = {},
    onPayClick: () -> Unit = {},
) {
    // ReviewPaymentScreenContent(uiState) yields a function that is then called with the inner
    // padding the Scaffold reserves for the top and bottom bars.
    Scaffold(
        modifier = modifier,
        topBar = {
            Column {
                Header(
                    title = stringResource(id = R.string.make_a_payment),
                    backButton = HeaderIconButton(icon = R.drawable.ic_chevron_left, onClick = onBackClick),
                    iconButtons = listOf(HeaderIconButton(icon = R.drawable.ic_close, onClick = onCloseClick)),
                    backgroundColor = colorResource(id = R.color.white)
                )
                Divider(color = colorResource(id = R.color.stroke))
            }
        },
        bottomBar = {
            Column {
                // The notice is stacked above the pay button inside the same bottom-bar column.
                ComposableSingletonsReviewPaymentScreenKt.paymentNoticeText()
                // isEnabled is fixed to true, so pay stays tappable whatever uiState holds.
                BottomBar(
                    text = stringResource(id = R.string.make_a_payment),
                    isEnabled = true,
                    onClick = onPayClick
                )
            }
        },
        backgroundColor = colorResource(id = R.color.background),
        content = { ReviewPaymentScreenContent(uiState)(it) }
    )
}
