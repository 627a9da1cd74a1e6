/*
 * Lists the thread modes a call can ask for and maps an ordinal to a name; 1 gives Main, 5 gives
 * an error text.
 */
package us.zoom.component.blbase.blcore.messenger

enum class IZmBusinessLineThreadMode {
    Unspecified,
    Main,
    Worker;

    companion object {
        fun nameOf(ordinal: Int): String =
            IZmBusinessLineThreadMode
                .values()
                .takeIf { ordinal >= 0 && ordinal < it.size }
                ?.get(ordinal)
                ?.name
                ?: "Error! Invalid Ordinal"
    }

}
