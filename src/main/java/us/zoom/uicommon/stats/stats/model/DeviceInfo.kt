/*
 * Plain holder of device memory, storage, OS and hardware facts, filled by assigning its mutable
 * properties and turned into JSON by toJson.
 */
package us.zoom.uicommon.stats.stats.model

import org.json.JSONObject

data class DeviceInfo(
    var maxMem        : Long   = 0L,
    var totalMem      : Long   = 0L,
    var thresMem      : Long   = 0L,
    var availStorage  : Long   = 0L,
    var availExStorage: Long   = 0L,
    var totalStorage  : Long   = 0L,
    var totalExStorage: Long   = 0L,
    var osVer         : Int    = 0,
    var level         : Int    = 0,
    var cpuCores      : Int    = 0,
    var abi           : String = "",
    var brand         : String = "",
    var board         : String = "",
    var manufacturer  : String = "",
) {

    /**
     * Builds a new JSONObject on each call and writes all fourteen properties under their own
     * property names, so values never set still appear as 0 or an empty string; numbers go in as
     * JSON numbers and text as strings.
     */
    fun toJson(): JSONObject {
        val json = JSONObject()
        with (json) {
            put("maxMem", maxMem)
            put("totalMem", totalMem)
            put("thresMem", thresMem)
            put("availStorage", availStorage)
            put("availExStorage", availExStorage)
            put("totalStorage", totalStorage)
            put("totalExStorage", totalExStorage)
            put("osVer", osVer)
            put("level", level)
            put("cpuCores", cpuCores)
            put("abi", abi)
            put("brand", brand)
            put("board", board)
            put("manufacturer", manufacturer)
        }
        return json
    }
}
