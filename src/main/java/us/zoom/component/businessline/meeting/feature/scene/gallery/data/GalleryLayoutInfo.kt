package us.zoom.component.businessline.meeting.feature.scene.gallery.data

/**
 * Every field is mutable and defaults to zero.
 */
data class GalleryLayoutInfo(
    var viewWidth: Int = 0,
    var viewHeight: Int = 0,

    var unitWidth: Int = 0,
    var unitHeight: Int = 0,

    var rows: Int = 0,
    var cols: Int = 0,

    var startX: Int = 0,
    var startY: Int = 0,
    var startXForLast: Int = 0,
)
