/*
 * Calls are keyed by a conference instance and, for work on one unit, a Long rendererInfo handle.
 * createRendererInfo takes no handle and returns a Long, and updateUserConfInfo acts on the
 * instance as a whole. The two mask-cache methods take neither, only an Int key. Most calls return
 * a Boolean, while the two clear calls, glViewSizeChanged, setRendererBackgroundColor and
 * updateUserConfInfo return nothing.
 */
package us.zoom.component.sdk.meetingsdk.api.render

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo

/**
 * The video renderer of a meeting: render units (rendererInfo handles) created in the native engine,
 * placed, masked and decorated with pictures.
 */
interface VideoRenderer {
    fun setAspectMode(instInfo: ConfInstInfo, rendererInfo: Long, aspectMode: Int): Boolean

    fun clearRendererRes(instInfo: ConfInstInfo, rendererInfo: Long)

    fun prepareRenderer(instInfo: ConfInstInfo, rendererInfo: Long): Boolean

    fun clearVideoMask(instInfo: ConfInstInfo, rendererInfo: Long): Boolean

    fun bringToTop(instInfo: ConfInstInfo, rendererInfo: Long): Boolean

    fun destroyRendererInfo(instInfo: ConfInstInfo, rendererInfo: Long): Boolean

    fun clearRenderer(instInfo: ConfInstInfo, rendererInfo: Long)

    /**
     * Takes two flags and eight Ints but no rendererInfo, unlike updateRendererInfo, which takes
     * an existing handle and seven Ints.
     */
    fun createRendererInfo(instInfo: ConfInstInfo, flag1: Boolean, flag2: Boolean, value1: Int, value2: Int, value3: Int, value4: Int, value5: Int, value6: Int, value7: Int, value8: Int): Long

    fun setVideoMask(instInfo: ConfInstInfo, rendererInfo: Long, value1: Int, value2: Int): Boolean

    fun insertUnder(instInfo: ConfInstInfo, rendererInfo: Long, value: Int): Boolean

    fun updateRendererInfo(instInfo: ConfInstInfo, rendererInfo: Long, value1: Int, value2: Int, value3: Int, value4: Int, value5: Int, value6: Int, value7: Int): Boolean

    fun glViewSizeChanged(instInfo: ConfInstInfo, rendererInfo: Long, width: Int, height: Int)

    fun destroyRenderer(instInfo: ConfInstInfo, rendererInfo: Long): Boolean

    fun setRendererBackgroundColor(instInfo: ConfInstInfo, rendererInfo: Long, color: Int)

    fun setRemoveRendererBackground(instInfo: ConfInstInfo, rendererInfo: Long, remove: Boolean): Boolean

    /**
     * The signature ties the cache to an Int key alone, not to a conference instance or a
     * renderer.
     */
    fun isVideoMaskCached(maskKey: Int): Boolean

    /**
     * The mask data goes in as an IntArray under maskKey, the same key isVideoMaskCached checks.
     */
    fun saveVideoMaskCached(maskKey: Int, value1: Int, value2: Int, maskData: IntArray): Boolean

    /**
     * This is the only call besides createRendererInfo that returns a Long. movePic and removePic
     * take plain Ints, not that Long.
     */
    fun addPic(instInfo: ConfInstInfo, rendererInfo: Long, value: Int, picData: IntArray, value1: Int, value2: Int, value3: Int, value4: Int, value5: Int, value6: Int, value7: Int, value8: Int, value9: Int, flag: Boolean): Long

    fun movePic(instInfo: ConfInstInfo, rendererInfo: Long, value1: Int, value2: Int, value3: Int, value4: Int, value5: Int): Boolean

    fun removePic(instInfo: ConfInstInfo, rendererInfo: Long, value1: Int, value2: Int): Boolean

    fun updateUserConfInfo(instInfo: ConfInstInfo, flag: Boolean)
}
