/*
 * Exposes a mutable topBar property of type PackedSegmentId.
 */
package us.zoom.android.navigation

interface TopBarHost {
    var topBar: PackedSegmentId
}
