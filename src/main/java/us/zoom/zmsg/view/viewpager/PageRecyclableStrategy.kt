package us.zoom.zmsg.view.viewpager

/**
 * 页面复用策略
 */
enum class PageRecyclableStrategy {
    /**
     * 默认
     */
    DEFAULT,

    /**
     * 选中页的可见 view 不再参与回收
     */
    RECYCLE_INVISIBLE_PAGE,

    /**
     * view 被强制复用
     */
    PRIORITY_RECYCLING
}
