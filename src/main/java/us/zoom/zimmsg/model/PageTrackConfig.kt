package us.zoom.zimmsg.model

import us.zoom.uicommon.track.PageInfo

/** Track config of an IM page: whether the page is tracked when shown and when hidden. */
class PageTrackConfig @JvmOverloads constructor(
    val page: IMPage,
    var trackOnShow: Boolean = false,
    var trackOnHide: Boolean = false
) : PageInfo(page.name)
