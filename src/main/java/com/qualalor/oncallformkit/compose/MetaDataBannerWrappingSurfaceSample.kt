package com.qualalor.oncallformkit.compose

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

/**
 * Surface around metaDataBannerWrappingSample, resolved only when composed.
 */
internal val metaDataBannerWrappingSurfaceSample: @Composable () -> Unit = {
  Surface(content = metaDataBannerWrappingSample)
}
