// Stand-in: sign-in is not rebuilt here (see README); the biometric sign-in content shows nothing and signs nothing in.
package com.belrozo.videobox.signin

import androidx.compose.runtime.Composable

/** The biometric sign-in content drawn over BiometricBackground. */
@Composable
internal fun BiometricContent() {
}
