/*
 * Logging interface with five severity levels, each taking a tag, a message and optional extra
 * values; NoOpLogger discards everything and is what ProviderHolder returns when no provider
 * logger is set.
 */
package us.zoom.android.spi.core

/**
 * 日志打印器
 */
interface Logger2 {
    fun verbose(tag: String, msg: String, vararg obj: Any?)
    fun debug(tag: String, msg: String, vararg obj: Any?)
    fun info(tag: String, msg: String, vararg obj: Any?)
    fun warning(tag: String, msg: String, vararg obj: Any?)
    fun error(tag: String, msg: String, vararg obj: Any?)
    object NoOpLogger : Logger2 {
        override fun verbose(tag: String, msg: String, vararg obj: Any?) {}
        override fun debug(tag: String, msg: String, vararg obj: Any?) {}
        override fun info(tag: String, msg: String, vararg obj: Any?) {}
        override fun warning(tag: String, msg: String, vararg obj: Any?) {}
        override fun error(tag: String, msg: String, vararg obj: Any?) {}
    }
}
