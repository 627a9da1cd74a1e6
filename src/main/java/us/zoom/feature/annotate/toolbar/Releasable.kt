package us.zoom.feature.annotate.toolbar

/**
 * 释放
 */
interface Releasable {
    /**
     * 释放资源
     */
    fun release()
}
