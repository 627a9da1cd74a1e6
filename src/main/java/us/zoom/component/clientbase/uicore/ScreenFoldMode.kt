package us.zoom.component.clientbase.uicore

/**
 * The mode of a screen folding.
 */
enum class ScreenFoldMode {
    /**
     * Declaration order fixes each constant's ordinal, so reordering changes ordinal-based
     * comparisons.
     */
    Flat,

    Tabletop,

    Book,
}
