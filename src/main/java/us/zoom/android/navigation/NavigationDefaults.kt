package us.zoom.android.navigation

/** Name value of the empty navigation page. */
internal const val NONE = 0
