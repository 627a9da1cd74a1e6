package us.zoom.android.spi.core

/**
 * Log sink a host can hand to the SPI layer; levels as in [Logger2].
 */
interface SpiLogger {
    fun verbose(tag: String, msg: String, vararg obj: Any?)
    fun debug(tag: String, msg: String, vararg obj: Any?)
    fun info(tag: String, msg: String, vararg obj: Any?)
    fun error(tag: String, msg: String, vararg obj: Any?)
}
