package com.qualalor.oncallformkit.compose

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

/**
 * Surface around metaDataBannerLambda1, resolved only when composed.
 */
internal val metaDataBannerLambda2: @Composable () -> Unit = {
  Surface(content = metaDataBannerLambda1)
}
