/*
 * Builds composable lambdas, each read through a getter that returns a new lambda, that show a
 * required first-name field from string resources. The even-numbered ones place an odd-numbered
 * one inside a Material Surface.
 */
package com.qualalor.oncallformkit.compose

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import com.qualalor.oncallformkit.R

// Sample first-name field, shown on its own and wrapped in a Surface.
internal val requiredTextFieldLambda1 @Composable
get() =  @Composable {
            RequiredTextField(
                labelRes = R.string.ocf_first_name,
                placeholderRes = R.string.ocf_enter_first_name,
                errorTextRes = R.string.ocf_first_name_error,
            )
        }

internal val requiredTextFieldLambda2 @Composable
get() =  @Composable {
    Surface(content = requiredTextFieldLambda1)
}

/**
 * Takes the same arguments as requiredTextFieldLambda1, so samples three and four draw the same
 * field as one and two.
 */
internal val requiredTextFieldLambda3 @Composable
get() =  @Composable {
            RequiredTextField(
                labelRes = R.string.ocf_first_name,
                placeholderRes = R.string.ocf_enter_first_name,
                errorTextRes = R.string.ocf_first_name_error,
            )
        }

internal val requiredTextFieldLambda4 @Composable
get() =  @Composable {
    Surface(content = requiredTextFieldLambda3)
}
