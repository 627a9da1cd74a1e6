/*
 * Holds one shared instance of each email-screen composable lambda, so callers get the same object
 * on every recomposition. Each property only forwards to one body object, and the numbers differ
 * (lambda_10 calls ComposableSingletonsEmailScreen2), so check the target before editing.
 */
package ca.qualalor.oncallhealthandroid.login

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

// Shared composable lambdas of the email screen; each one delegates to its own body object.
internal object ComposableSingletonsEmailScreenKt {
    /**
     * The first three take a RowScope receiver and pass it on as this, so their bodies get the row
     * scope of the calling slot.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit = { ComposableSingletonsEmailScreen1(this) }

    internal val lambda_2: @Composable RowScope.() -> Unit = { ComposableSingletonsEmailScreen6(this) }

    internal val lambda_3: @Composable RowScope.() -> Unit = { ComposableSingletonsEmailScreen7(this) }

    /**
     * From here on the lambdas take no receiver and call their bodies with no arguments.
     */
    internal val lambda_4: @Composable () -> Unit = { ComposableSingletonsEmailScreen8() }

    internal val lambda_5: @Composable () -> Unit = { ComposableSingletonsEmailScreen9() }

    internal val lambda_6: @Composable () -> Unit = { ComposableSingletonsEmailScreen10() }

    internal val lambda_7: @Composable () -> Unit = { ComposableSingletonsEmailScreen11() }

    internal val lambda_8: @Composable () -> Unit = { ComposableSingletonsEmailScreen12() }

    internal val lambda_9: @Composable () -> Unit = { ComposableSingletonsEmailScreen13() }

    internal val lambda_10: @Composable () -> Unit = { ComposableSingletonsEmailScreen2() }

    internal val lambda_11: @Composable () -> Unit = { ComposableSingletonsEmailScreen3() }

    internal val lambda_12: @Composable () -> Unit = { ComposableSingletonsEmailScreen4() }

    internal val lambda_13: @Composable () -> Unit = { ComposableSingletonsEmailScreen5() }
}
