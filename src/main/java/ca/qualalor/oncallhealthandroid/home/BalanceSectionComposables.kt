/*
 * Holds fixed Compose content for the balance section: literal balance amounts in the theme's h1
 * style, "Make a payment" buttons with empty click handlers, and BalanceSection previews for a
 * pending payment, a successful CAD payment and a loading state. Each preview state appears twice,
 * once as a bare lambda and once wrapped in a Surface.
 */
package ca.qualalor.oncallhealthandroid.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import ca.qualalor.oncallhealthandroid.models.Currency

// Composable content used by the balance section and its previews.
object BalanceSectionComposables {
    /**
     * The RowScope receiver fits this lambda to row-scoped content slots such as Button's content;
     * it cannot be called as a plain () -> Unit.
     */
    internal val lambda1: @Composable RowScope.() -> Unit = {
        androidx.compose.material.Text(text = "$10.78", style = MaterialTheme.typography.h1)
    }
    /**
     * onClick is empty, so tapping does nothing; the other payment buttons here match this one and
     * differ only in call syntax.
     */
    internal val lambda2: @Composable () -> Unit = {
        Button(onClick = {}) { androidx.compose.material.Text(text = "Make a payment") }
    }
    internal val lambda3: @Composable () -> Unit = {
        Button(onClick = {}) { androidx.compose.material.Text(text = "Make a payment") }
    }
    internal val lambda4: @Composable () -> Unit = {
        Text(text = "$10.78", style = MaterialTheme.typography.h1)
    }
    internal val lambda5: @Composable () -> Unit = {
        Button(onClick = {},
            content = { Text("Make a payment") }
        )
    }
    internal val lambda6: @Composable () -> Unit = {
        Button(onClick = {},
            content = { Text("Make a payment") }
        )
    }
    internal val lambda7: @Composable () -> Unit = {
        Text(text = "$10.78", style = MaterialTheme.typography.h1)
    }
    internal val lambda8: @Composable () -> Unit = {
        Button(onClick = {},
            content = { Text("Make a payment") }
        )
    }
    internal val lambda9: @Composable () -> Unit = {
        androidx.compose.material.Text(text = "$108.78", style = MaterialTheme.typography.h1)
    }
    internal val lambda10: @Composable () -> Unit = {
        Button(onClick = {},
            content = { androidx.compose.material.Text(text = "Make a payment") }
        )
    }
    internal val lambda11: @Composable () -> Unit = {
        Button(onClick = {},
            content = { androidx.compose.material.Text(text = "Make a payment") }
        )
    }
    /**
     * Setting isLoading to false gives the loaded form with the single-pending-payment subtitle;
     * fields not named here keep HomeBalanceUiState's defaults.
     */
    internal val lambda12: @Composable () -> Unit = {
        BalanceSection(HomeBalanceUiState(isLoading = false, balanceSubtitle = BalanceSubtitle.SinglePendingPayment))
    }

    /**
     * Surface draws lambda12 on the theme's surface colour; lambda12 is read when this lambda
     * runs, not when the object is set up.
     */
    internal val lambda13: @Composable () -> Unit = {
        Surface(content = lambda12)
    }

    /**
     * The balance 121.21f is passed as a Float with Currency.CAD; this lambda does no formatting
     * of its own.
     */
    internal val lambda14: @Composable () -> Unit = {
        BalanceSection(
            HomeBalanceUiState(isLoading = false,
                balanceSubtitle = BalanceSubtitle.SingleSuccessfulPayment(balance = 121.21f,
                    currency = Currency.CAD
                )
            )
        )
    }

    internal val lambda15: @Composable () -> Unit = {
        Surface(content = lambda14)
    }

    /**
     * Only isLoading is set, so this previews the loading state with every other field at its
     * default.
     */
    internal val lambda16: @Composable () -> Unit = {
        BalanceSection(HomeBalanceUiState(isLoading = true))
    }

    internal val lambda17: @Composable () -> Unit = {
        Surface(content = lambda16)
    }

    internal val lambda18: @Composable () -> Unit = {
        androidx.compose.material.Text(
            text = "$108.78",
            style = MaterialTheme.typography.h1
        )
    }

    internal val lambda19: @Composable () -> Unit = {
        Button(onClick = {}
        ) {
            androidx.compose.material.Text(text = "Make a payment")
        }
    }

}
