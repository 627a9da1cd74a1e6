package com.qualalor.oncallformkit.compose

import androidx.compose.runtime.Composable
import com.qualalor.oncallformkit.R

internal val secondaryButtonBackSample @Composable
get() =  @Composable {
    // Only textRes is passed; every other parameter keeps its default.
    SecondaryButton(textRes = R.string.ocf_back)
}
