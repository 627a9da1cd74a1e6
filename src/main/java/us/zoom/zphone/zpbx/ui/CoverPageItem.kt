package us.zoom.zphone.zpbx.ui

/**
 * Pairs a page type with the CallNumberInfo it belongs to.
 */
class CoverPageItem(
    val pageType: Int,
    val bean: CallNumberInfo
)
