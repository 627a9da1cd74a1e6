/*
 * Mutable gallery geometry record: window and tile sizes, grid row and column counts, and origin
 * coordinates, all zero by default.
 */
package us.zoom.component.businessline.meeting.feature.scene.gallery.data

data class GalleryLayoutInfo(
    var windowWidth: Int = 0,
    var windowHeight: Int = 0,

    var tileWidth: Int = 0,
    var tileHeight: Int = 0,

    var rowCount: Int = 0,
    var columnCount: Int = 0,

    var originX: Int = 0,
    var originY: Int = 0,
    var lastOriginX: Int = 0,
)
