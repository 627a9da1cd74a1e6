package us.zoom.zphone.log

/**
 * One real-time log entry, with level INFO and module zp_android by default.
 */
data class RealTimeLogBean(
    val business: String,
    val message: String,
    val nonPiiData: String,
    val piiData: String,
    val logLevel: String = "INFO",
    val module: String = "zp_android",
    val businessId: String = "",
)
