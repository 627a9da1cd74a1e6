package us.zoom.meeting.remotecontrol.listener

/**
 * Every method defaults to false, meaning not consumed. An implementer overrides only the gestures
 * it handles.
 */
interface RemoteControlGestureListener {

    /**
     * 单击事件。
     *
     * @param x 单击位置在屏幕中的x坐标。
     * @param y 单击位置在屏幕中的y坐标。
     *
     * @return boolean 是否被消费。 true为消费。
     */
    fun onSingleTap(x: Float, y: Float): Boolean {
        return false
    }

    /**
     * 双击事件。
     *
     * @param x 双击位置在屏幕中的x坐标。
     * @param y 双击位置在屏幕中的y坐标。
     *
     * @return boolean 是否被消费。 true为消费。
     */
    fun onDoubleClick(x: Float, y: Float): Boolean {
        return false
    }

    /**
     * 长按事件。
     *
     * @param x 长按位置在屏幕中的x坐标。
     * @param y 长按位置在屏幕中的y坐标。
     *
     * @return boolean 是否被消费。 true为消费。
     */
    fun onLongClick(x: Float, y: Float): Boolean {
        return false
    }

    /**
     * 双指拖动事件。
     *
     * @param dxFromBegin 本次拖动相对开始时的x差值。
     * @param dyFromBegin 本次拖动相对开始时的y差值。
     * @param dxFromLast 本次拖动与上次事件的x差值。
     * @param dyFromLast 本次拖动与上次事件的y差值。
     *
     * @return boolean 是否被消费。 true为消费。
     */
    fun onDoubleDragging(dxFromBegin: Float, dyFromBegin: Float, dxFromLast: Float, dyFromLast: Float): Boolean {
        return false
    }
}
