package us.zoom.prism.compose.icons

/** The icon sets under the name the vectors carry ("ZMPrismIcons.Filled.*", "ZMPrismIcons.Outlined.*"). */
typealias ZMPrismIcons = PrismIcons
