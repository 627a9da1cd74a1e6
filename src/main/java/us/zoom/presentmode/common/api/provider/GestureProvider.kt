package us.zoom.presentmode.common.api.provider

/**
 *  Description： 手势处理的 Provider
 */
interface GestureProvider {

    /**
     * Content uses this handler to claim gestures before the host responds to them.
     */
    fun getGestureHandler(): GestureHandler

    /**
     * Every method defaults to false, which leaves the gesture to the host. onDrag gets both the
     * total distance from the start and the step since the last event.
     */
    interface GestureHandler {
        /**
         *  单击事件回调
         * @param x 当前按下的点 X 坐标（相对于内容）
         * @param y 当前按下的点 Y 坐标（相对于内容）
         * @return true: 事件已被内容所处理，不响应该手势事件
         */
        fun onTouch(x: Float, y: Float): Boolean = false

        /**
         *  拖拽事件回调
         *
         * @param dxFromBegin 拖拽距离 X
         * @param dyFromBegin 拖拽距离 Y
         * @return true: 事件已被内容所处理，不响应该手势事件
         */
        fun onDrag(dxFromBegin: Float, dyFromBegin: Float, dxFromLast: Float, dyFromLast: Float): Boolean = false

        /**
         *  长按事件回调
         * @param x 当前按下的点 X 坐标（相对于内容）
         * @param y 当前按下的点 Y 坐标（相对于内容）
         * @return true: 事件已被内容所处理，不响应该手势事件
         */
        fun onLongPress(x: Float, y: Float): Boolean = false

        /**
         *  双击事件回调
         * @param x 当前按下的点 X 坐标（相对于内容）
         * @param y 当前按下的点 Y 坐标（相对于内容）
         * @return true: 事件已被内容所处理，不响应该手势事件
         */
        fun onDoubleTap(x: Float, y: Float): Boolean = false
    }
}
