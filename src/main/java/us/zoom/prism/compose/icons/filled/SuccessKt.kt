/*
 * Success builds nothing itself and returns whatever CheckmarkCircleSmall yields.
 */
package us.zoom.prism.compose.icons.filled

import androidx.compose.ui.graphics.vector.ImageVector
import us.zoom.prism.compose.icons.PrismIcons

public val PrismIcons.IconStyle.Success: ImageVector
    get() = PrismIcons.IconStyle.CheckmarkCircleSmall
