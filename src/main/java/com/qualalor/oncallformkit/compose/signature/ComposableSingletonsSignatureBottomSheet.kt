/*
 * Exposes top-level composable lambda values that each alias a signatureBottomSheetLambda value,
 * except lambda8, which wraps lambda7 in a Material Surface.
 */
package com.qualalor.oncallformkit.compose.signature

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

val lambda1 = signatureBottomSheetLambda1

val lambda2 = signatureBottomSheetLambda3

val lambda3 = signatureBottomSheetLambda4

val lambda4 = signatureBottomSheetLambda5

val lambda5 = signatureBottomSheetLambda6

val lambda6 = signatureBottomSheetLambda7

val lambda7 = signatureBottomSheetLambda8

val lambda8: @Composable () -> Unit = {
    Surface(content = lambda7)
}

val lambda9 = signatureBottomSheetLambda10

/**
 * lambda10 takes signatureBottomSheetLambda2, the only numbered source that lambda1 through
 * lambda9 leave unused.
 */
val lambda10 = signatureBottomSheetLambda2
