package us.zoom.videomeetings.richtext.extension

/**
 * Used representing exhaustive "when()" branches for enums/when statements.
 */
val <T> T.exhaustive: T
    get() = this
