package us.zoom.android.spi.core.annotation

/** Empty text value. */
const val EMPTY_TEXT = ""
/** Empty label value. */
const val EMPTY_LABEL = ""
