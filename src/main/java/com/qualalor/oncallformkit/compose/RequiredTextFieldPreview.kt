/*
 * Preview that calls the RequiredTextField overload taking string resource IDs, passing the
 * first-name label, placeholder and error strings.
 */
package com.qualalor.oncallformkit.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.qualalor.oncallformkit.R

@Composable
@Preview
private fun RequiredTextField() {
    RequiredTextField(
        labelRes = R.string.ocf_first_name,
        placeholderRes = R.string.ocf_enter_first_name,
        errorTextRes = R.string.ocf_first_name_error,
    )
}
