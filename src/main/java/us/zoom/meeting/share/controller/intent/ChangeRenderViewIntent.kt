/*
 * Sealed set of intents asking the share controller to change its render view: refresh, hide,
 * show, switch, clear, pin, unpin, share-content-only and detach. Most are stateless singletons.
 * Only RefreshIntent and ShareContentOnlyIntent carry a flag, and both default to false.
 */
package us.zoom.meeting.share.controller.intent

sealed class ChangeRenderViewIntent : ShareControllerIntent {

    /**
     * @return 部分Log信息。
     */
    override fun toString(): String {
        // Uses the runtime subclass name, so HideIntent prints "[ChangeRenderViewIntent]:
        // HideIntent"; the flags of the two parameterised classes are not included.
        return "[ChangeRenderViewIntent]: ${this.javaClass.simpleName}"
    }

    /**
     * 刷新视图。
     */
    internal class RefreshIntent(private val forceRefresh: Boolean = false) :
        ChangeRenderViewIntent() {

        /**
         * 是否强制刷新。
         *
         * @return 是否强制刷新。
         */
        fun isForceRefresh(): Boolean {
            return this.forceRefresh
        }
    }

    /**
     * 隐藏视图。
     */
    internal object HideIntent : ChangeRenderViewIntent()

    /**
     * 显示视图。
     */
    internal object ShowIntent : ChangeRenderViewIntent()

    /**
     * 切换。
     */
    internal object SwitchIntent : ChangeRenderViewIntent()

    /**
     * 清理视图。
     */
    internal object ClearIntent : ChangeRenderViewIntent()

    /**
     * 固定。
     */
    internal object PinIntent : ChangeRenderViewIntent()

    /**
     * 取消固定。
     */
    internal object UnpinIntent : ChangeRenderViewIntent()

    /**
     * 切换ShareContentOnly的View。
     */
    internal class ShareContentOnlyIntent(private val isShareContentOnlyOn: Boolean = false) :
        ChangeRenderViewIntent() {

        /**
         * 是否开启了仅分享内容。
         *
         * @return 是否开启。
         */
        fun isShareContentOnlyOn(): Boolean {
            return this.isShareContentOnlyOn
        }
    }

    /**
     * 脱离当前分享视图。
     */
    internal object DetachIntent : ChangeRenderViewIntent()
}
