/*
 * Defines Long bit flags in which each constant doubles the one before, from 1 up to 8192, so they
 * can be combined with or and tested with and. FLAG_NONE is zero, so it sets no bit.
 */
package us.zoom.business.model.markup

object SpanFlags {
    const val FLAG_NONE = 0L
    const val FLAG_1 = 1L
    const val FLAG_2 = FLAG_1 shl 1
    const val FLAG_4 = FLAG_2 shl 1
    const val FLAG_8 = FLAG_4 shl 1
    const val FLAG_16 = FLAG_8 shl 1
    const val FLAG_32 = FLAG_16 shl 1
    const val FLAG_64 = FLAG_32 shl 1
    const val FLAG_128 = FLAG_64 shl 1
    const val FLAG_256 = FLAG_128 shl 1
    const val FLAG_512 = FLAG_256 shl 1
    const val FLAG_1024 = FLAG_512 shl 1
    const val FLAG_2048 = FLAG_1024 shl 1
    const val FLAG_4096 = FLAG_2048 shl 1
    const val FLAG_8192 = FLAG_4096 shl 1
}
