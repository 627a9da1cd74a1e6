package us.zoom.component.blbase.blcore.messenger.messages.clips

enum class IZmClipsAwareMessage {
    /*** 查询 ZClips 是否处于前台*/
    QUERY_IS_IN_FRONT,

    /*** 停止 ZClips 并清理 */
    ACTION_STOP_ZCLIPS_WITH_CLEAN_UP;

    companion object {
        /** Returns the constant name for an ordinal, or an error text if it is out of range. */
        fun nameOf(ordinal: Int): String {
            val messages = entries.toTypedArray()
            // With two entries, nameOf(1) returns ACTION_STOP_ZCLIPS_WITH_CLEAN_UP, while
            // nameOf(2) or nameOf(-1) returns the error text.
            return if (ordinal in messages.indices) {
                messages[ordinal].name
            } else "Error! Invalid Ordinal"

        }
    }
}
