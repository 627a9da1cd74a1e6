/*
 * Signature input modes, each tied to the string resource naming it.
 */
package com.qualalor.oncallformkit.compose.signature

import androidx.annotation.StringRes
import com.qualalor.oncallformkit.R

enum class SignatureStyle(@StringRes val textRes: Int) {
    TYPE(R.string.ocf_type),
    DRAW(R.string.ocf_draw),
}
