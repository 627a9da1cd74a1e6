/*
 * Keeps composable lambdas as fields of one object, so each lambda is built once when the object
 * initializes and is then reused. The screen lambdas call ResetPasswordScreen with a fixed
 * ResetPasswordUiState that covers loading, too-short, mismatch, submitted and unsubmitted cases.
 * Each wrapper lambda passes the lambda before it to Surface as its content, so the screen drawing
 * stays in one place.
 */
package ca.qualalor.oncallhealthandroid.accountrecovery.resetpassword

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

// Shared composable lambdas of the reset password screen; each odd preview lambda wraps the screen state before it in a Surface.
@Suppress("ktlint", "detekt")
internal object ComposableSingletonsResetPasswordScreen {
    /**
     * lambda1 to lambda3 have a RowScope receiver and empty bodies. They draw nothing but still
     * fit any slot that expects row content.
     */
    internal val lambda1: @Composable RowScope.() -> Unit = {}

    internal val lambda2: @Composable RowScope.() -> Unit = {}

    internal val lambda3: @Composable RowScope.() -> Unit = {}

    /**
     * lambda4 to lambda11 are also empty, with no receiver.
     */
    internal val lambda4: @Composable () -> Unit = {}

    internal val lambda5: @Composable () -> Unit = {}

    internal val lambda6: @Composable () -> Unit = {}

    internal val lambda7: @Composable () -> Unit = {}

    internal val lambda8: @Composable () -> Unit = {}

    internal val lambda9: @Composable () -> Unit = {}

    internal val lambda10: @Composable () -> Unit = {}

    internal val lambda11: @Composable () -> Unit = {}

    /**
     * This is the only state here with isLoading set to true. Both fields hold the three-character
     * "123", paired with TOO_SHORT.
     */
    internal val lambda12: @Composable () -> Unit = {
        ResetPasswordScreen(
            ResetPasswordUiState(
                isLoading = true,
                password = "123",
                confirmPassword = "123",
                inlineError = ResetPasswordInlineError.TOO_SHORT,
            ),
        )
    }

    internal val lambda13: @Composable () -> Unit = {
        Surface(content = lambda12)
    }

    /**
     * This has the same inputs as lambda12 but leaves isLoading at its default. lambda22 repeats
     * the case with isLoading set to false explicitly.
     */
    internal val lambda14: @Composable () -> Unit = {
        ResetPasswordScreen(
            ResetPasswordUiState(
                password = "123",
                confirmPassword = "123",
                inlineError = ResetPasswordInlineError.TOO_SHORT,
            ),
        )
    }

    internal val lambda15: @Composable () -> Unit = {
        Surface(content = lambda14)
    }

    /**
     * The fields differ ("password123" against "password"), so DOES_NOT_MATCH is set and
     * hasAttemptedSubmit keeps its default.
     */
    internal val lambda16: @Composable () -> Unit = {
        ResetPasswordScreen(
            ResetPasswordUiState(
                password = "password123",
                confirmPassword = "password",
                inlineError = ResetPasswordInlineError.DOES_NOT_MATCH,
            ),
        )
    }

    internal val lambda17: @Composable () -> Unit = {
        Surface(content = lambda16)
    }

    /**
     * The field values are the same as in lambda16, but inlineError is null and hasAttemptedSubmit
     * is true, which gives differing fields with no inline error after a submit attempt.
     */
    internal val lambda18: @Composable () -> Unit = {
        ResetPasswordScreen(
            ResetPasswordUiState(
                password = "password123",
                confirmPassword = "password",
                inlineError = null,
                hasAttemptedSubmit = true,
                isLoading = false,
            ),
        )
    }

    internal val lambda19: @Composable () -> Unit = {
        Surface(content = lambda18)
    }

    /**
     * A mismatch error is set with hasAttemptedSubmit explicitly false.
     */
    internal val lambda20: @Composable () -> Unit = {
        ResetPasswordScreen(
            ResetPasswordUiState(
                isLoading = false,
                password = "password123",
                confirmPassword = "otherpass",
                inlineError = ResetPasswordInlineError.DOES_NOT_MATCH,
                hasAttemptedSubmit = false,
            ),
        )
    }

    internal val lambda21: @Composable () -> Unit = {
        Surface(content = lambda20)
    }

    internal val lambda22: @Composable () -> Unit = {
        ResetPasswordScreen(
            ResetPasswordUiState(
                isLoading = false,
                password = "123",
                confirmPassword = "123",
                inlineError = ResetPasswordInlineError.TOO_SHORT,
            ),
        )
    }

    internal val lambda23: @Composable () -> Unit = {
        Surface(content = lambda22)
    }

    /**
     * The confirmation differs from the password by one trailing character ("password123" against
     * "password1234").
     */
    internal val lambda24: @Composable () -> Unit = {
        ResetPasswordScreen(
            ResetPasswordUiState(
                isLoading = false,
                password = "password123",
                confirmPassword = "password1234",
                inlineError = ResetPasswordInlineError.DOES_NOT_MATCH,
            ),
        )
    }

    internal val lambda25: @Composable () -> Unit = {
        Surface(content = lambda24)
    }

    /**
     * The fields differ, with no inline error and no submit attempt. It is the unsubmitted
     * counterpart of lambda18.
     */
    internal val lambda26: @Composable () -> Unit = {
        ResetPasswordScreen(
            ResetPasswordUiState(
                isLoading = false,
                inlineError = null,
                password = "password123",
                confirmPassword = "password",
                hasAttemptedSubmit = false,
            ),
        )
    }

    /**
     * This wraps the last screen state, lambda26, in a Surface.
     */
    internal val lambda27: @Composable () -> Unit = {
        Surface(content = lambda26)
    }
}
