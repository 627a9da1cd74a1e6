/*
 * Transcript status codes, processing timeout, polling interval and retry limit shared by the
 * transcription cover view.
 */
package us.zoom.zphone.zpbx.ui.coverview

/**
 * 转写状态的通用常量。
 */
object TranscriptConstants {

    /** 转写完成（成功）。 */
    const val STATUS_DONE = 1

    /** 转写处理中。 */
    const val STATUS_PROCESSING = 2

    /** 转写处理中的兜底超时（ms）。 */
    const val PROCESSING_TIMEOUT_MS = 15000L

    const val POLL_INTERVAL_MS = 200L

    /** 最大重试次数（次）。 */
    const val MAX_RETRY_COUNT = 3
}
