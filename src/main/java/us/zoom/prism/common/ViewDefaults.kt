package us.zoom.prism.common

/**
 * Sentinel values shared by prism components.
 */
object ViewDefaults {

    /**
     * Unset sentinel.
     */
    const val UNSET: Int = -1

    /**
     * Unset sentinel for colors.
     */
    const val UNSET_COLOR: Int = -1
}
