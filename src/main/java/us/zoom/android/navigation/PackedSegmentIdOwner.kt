package us.zoom.android.navigation

/**
 * Holds a packed segment id.
 */
interface PackedSegmentIdOwner {
    var packedSegmentId: PackedSegmentId
}
