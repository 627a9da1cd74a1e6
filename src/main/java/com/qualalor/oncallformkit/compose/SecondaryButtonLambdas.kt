package com.qualalor.oncallformkit.compose

import androidx.compose.runtime.Composable
import com.qualalor.oncallformkit.R

internal val secondaryButtonLambda1 @Composable
get() =  @Composable {
    // Only labelRes is passed; every other parameter keeps its default.
    SecondaryButton(labelRes = R.string.ocf_back)
}
