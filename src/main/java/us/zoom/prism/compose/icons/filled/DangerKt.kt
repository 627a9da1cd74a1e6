/*
 * Danger builds nothing itself and returns whatever AlertCircleSmall yields.
 */
package us.zoom.prism.compose.icons.filled

import androidx.compose.ui.graphics.vector.ImageVector
import us.zoom.prism.compose.icons.PrismIcons

public val PrismIcons.IconStyle.Danger: ImageVector
    get() = PrismIcons.IconStyle.AlertCircleSmall
