/*
 * Lists the business lines, each with a process-name suffix, and maps integer ordinals back to
 * them. An out-of-range ordinal gives an error text from nameOf and null from fromOrdinal.
 */
package us.zoom.component.blbase.blcore

enum class IZmBusinessLine(val processExtName: String) {
    Platform(""),
    Meeting("conf"),
    Chat("chat"),
    Phone("phone"),
    Clips("zclips");

    companion object {
        fun nameOf(ordinal: Int): String {
            return if (ordinal >= 0 && ordinal < IZmBusinessLine.entries.size) {
                IZmBusinessLine.entries[ordinal].name
            } else "Error! Invalid Ordinal"
        }

        fun toText(ordinal: Int): String = nameOf(ordinal)

        fun fromOrdinal(ordinal: Int): IZmBusinessLine? = entries.getOrNull(ordinal)
    }
}
