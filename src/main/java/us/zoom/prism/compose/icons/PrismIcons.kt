package us.zoom.prism.compose.icons

/**
 * Entry point for the Prism icon sets. Icons are exposed as extension properties
 * on the nested style objects.
 */
object PrismIcons {

    object IconVariant

    /**
     * Receiver for the filled icon extension properties.
     */
    object IconStyle

    private val defaultStyle = IconStyle

    /**
     * IconStyle is an object, so this always returns the same single instance.
     */
    val Style: IconStyle
        get() = defaultStyle

    val Filled: IconStyle
        get() = IconStyle

    val Outlined: IconVariant
        get() = IconVariant

}
