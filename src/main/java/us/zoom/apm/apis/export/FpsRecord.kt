package us.zoom.apm.apis.export

/**
 * A fetch-able object to store metadata of Frame Per Second(FPS) related
 *
 */

data class FpsRecord(
    /** AVG FPS value  */
    val avgFps: Int,
    /** Slow frame rate value */
    val slowRate: Int,
    /** Frozen frame rate value */
    val frozenRate: Int
) {

    /**
     * Prints a custom prefix, for example "ZMFpsRecord(avgFps=58, slowRate=3, frozenRate=0)".
     */
    override fun toString(): String {
        return "ZMFpsRecord(avgFps=$avgFps, slowRate=$slowRate, frozenRate=$frozenRate)"
    }
}
