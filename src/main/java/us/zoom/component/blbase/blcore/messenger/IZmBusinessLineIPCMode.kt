/*
 * Lists the IPC modes and turns an ordinal back into a mode name.
 */
package us.zoom.component.blbase.blcore.messenger

enum class IZmBusinessLineIPCMode {
    None,
    AIDL,
    Broadcast;

    companion object {
        /**
         * An out-of-range ordinal, such as -1 or 3, gives an error text instead of throwing.
         */
        fun nameOf(ordinal: Int): String =
            values()
                .takeIf { ordinal >= 0 && ordinal < it.size }
                ?.get(ordinal)
                ?.name
                ?: "Error! Invalid Ordinal"
    }
}
