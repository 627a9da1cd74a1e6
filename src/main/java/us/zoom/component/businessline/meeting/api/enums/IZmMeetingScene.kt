/*
 * The meeting view scenes, plus a helper that turns a raw ordinal into the scene's name.
 */
package us.zoom.component.businessline.meeting.api.enums

enum class IZmMeetingScene {
    None,
    Speaker,
    Gallery,
    ShareViewer;

    companion object {
        /**
         * Out-of-range ordinals return an error string instead of throwing: 2 gives "Gallery",
         * while -1 or 4 gives "Error! Invalid Ordinal".
         */
        fun nameOf(ordinal: Int): String {
            val values = IZmMeetingScene.entries
            if (ordinal < 0 || ordinal >= values.size) return "Error! Invalid Ordinal"
            return values[ordinal].name
        }
    }
}
