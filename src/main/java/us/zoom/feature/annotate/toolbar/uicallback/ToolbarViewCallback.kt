package us.zoom.feature.annotate.toolbar.uicallback

import us.zoom.feature.annotate.toolbar.enums.ToolbarViewName

/**
 * 工具栏视图的显示配置回调。
 */
interface ToolbarViewCallback {

    /**
     * ClearPopup reads canShowViewerClear only once, when it is built.
     */
    fun isPageEditable(): Boolean

    fun isColorEnabled(): Boolean

    fun isShapeMode(): Boolean

    /**
     * @param name 视图按钮的枚举类型名。
     * @return 是否显示该视图。
     */
    fun isViewVisible(name: ToolbarViewName): Boolean

    /**
     * @return 是否显示 **“清除观察者（Clear Viewer）”** 选项。
     */
    fun canShowViewerClear(): Boolean
}
