package us.zoom.zphone.zpbx.ui

/**
 * Pairs a page type with the MenuItem2 it belongs to.
 */
class CoverPageItem(
    val pageType: Int,
    val bean: MenuItem2
)
