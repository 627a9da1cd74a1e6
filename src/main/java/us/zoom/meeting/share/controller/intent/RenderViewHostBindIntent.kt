/*
 * Sealed set of intents that bind the share controller to a rendering host or unbind it. Each of
 * the four bind variants holds one host of a different type: PipShareViewProxy,
 * ShareStreamViewProxy, ShareViewProxy or ShareViewController. getHost returns that host
 * unchanged. UnbindIntent carries nothing, so the receiver must already know which host to
 * release.
 */
package us.zoom.meeting.share.controller.intent

import us.zoom.meeting.share.controller.viewproxy.PipShareViewProxy
import us.zoom.meeting.share.controller.viewproxy.ShareStreamViewProxy
import us.zoom.meeting.share.controller.viewproxy.ShareViewController
import us.zoom.meeting.share.controller.viewproxy.ShareViewProxy

sealed class RenderViewHostBindIntent : ShareControllerIntent {

    /**
     * @return 部分Log信息。
     */
    override fun toString(): String {
        // All bind classes share this toString, so a log shows which class was sent but not which
        // host, e.g. "[RenderViewHostBindIntent]: BindTextureIntent".
        return "[RenderViewHostBindIntent]: ${this.javaClass.simpleName}"
    }

    /**
     * 同步渲染模块的绑定事件。
     */
    internal class BindSurfaceIntent(private val host: PipShareViewProxy) :
        RenderViewHostBindIntent() {

        /**
         * 获取渲染器的控制者。
         *
         * @return 返回渲染器的控制者。
         */
        fun getHost(): PipShareViewProxy {
            return this.host
        }
    }

    /**
     * 同步渲染模块的绑定事件。
     */
    internal class BindTextureIntent(private val host: ShareStreamViewProxy) :
        RenderViewHostBindIntent() {

        /**
         * 获取渲染器的控制者。
         *
         * @return 返回渲染器的控制者。
         */
        fun getHost(): ShareStreamViewProxy {
            return this.host
        }
    }

    /**
     * 同步渲染模块的绑定事件。
     */
    internal class BindViewProxyIntent(private val host: ShareViewProxy) : RenderViewHostBindIntent() {

        /**
         * 获取渲染器的控制者。
         *
         * @return 返回渲染器的控制者。
         */
        fun getHost(): ShareViewProxy {
            return this.host
        }
    }

    /**
     * 同步渲染模块的绑定事件。
     */
    internal class BindRemoteViewIntent(private val host: ShareViewController) :
        RenderViewHostBindIntent() {

        /**
         * 获取渲染器的控制者。
         *
         * @return 返回渲染器的控制者。
         */
        fun getHost(): ShareViewController {
            return this.host
        }
    }

    /**
     * 解绑。
     */
    internal object UnbindIntent : RenderViewHostBindIntent()
}
