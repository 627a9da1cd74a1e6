/*
 * Groups the value types used to configure and drive the web view: InitConfig with its builder,
 * navigation parameters, dialog parameters that can be built from a protobuf message,
 * allowed-domain lists and error details. The outer class has a private constructor and is used
 * only as a namespace.
 */
package us.zoom.unifywebview

import us.zoom.hybrid.protos.ZmHybridProtos
import java.io.Serializable

class UnifyWebViewData private constructor()
{

    /**
     * As a data class, equality and copy cover all six fields; isBlankPageDetectionEnabled is a
     * var and can change after construction.
     */
    data class InitConfig(
		val appType: Int,
		val instName: String = "",
		val homeUrl: String = "",
		val enableVerifySourceURL: Boolean = true,
		/**
		 * 是否启用 WindowOpen 加载方式
		 */
		val isWindowOpenEnabled: Boolean = false,
		/**
		 * 是否支持空白页检测
		 */
		var isBlankPageDetectionEnabled: Boolean = true) {

        /**
         * The builder's field defaults match the InitConfig constructor defaults.
         */
        class Builder {
            private var appType = 0

            private var instName = ""

            private var homeUrl = ""

            /**
             * 默认 true
             */
            private var enableVerifySourceUrl = true

            private var windowOpenEnabled: Boolean = false
            private var blankPageDetectionEnabled: Boolean = true

            /**
             * 是否支持空白页检测，当前设置不生效
             */
            public fun setBlankPageDetectionEnabled(isBlankPageDetectionEnabled: Boolean): Builder {
                return this
            }

            public fun setAppType(appType: Int): Builder {
                this.appType = appType
                return this
            }

            public fun setHomeUrl(homeUrl: String): Builder {
                this.homeUrl = homeUrl
                return this
            }

            public fun setInstName(instName: String): Builder {
                this.instName = instName
                return this
            }

            public fun setEnableVerifySourceUrl(enableVerifySourceURL: Boolean): Builder {
                this.enableVerifySourceUrl = enableVerifySourceURL
                return this
            }

            /**
             * 是否启用 WindowOpen 加载方式，当前设置不生效
             */
            public fun setWindowOpenEnabled(isWindowOpenEnabled: Boolean): Builder {
                return this
            }

            public fun build(): InitConfig {
                // Only five arguments are passed, so isBlankPageDetectionEnabled always takes its
                // constructor default of true.
                return InitConfig(appType, instName, homeUrl, enableVerifySourceUrl, windowOpenEnabled)
            }
        }
    }

    /**
     * customRequestHeaders maps header names to values.
     */
    data class NavigatePara(val url: String, val allowDomains: WebResourceAllowDomains,
        val customRequestHeaders: Map<String, String>)

    /**
     * This is not a data class, so equals compares identity. It implements Serializable, and
     * minHeight and maxHeight can change after construction.
     */
    class UnifyWebViewDialogParam(
        val openUrl: String = "",
        val isShowTitleBar: Boolean = false,
        val title: String = "",
        val isLocalLoad: Boolean = false,
        val isNeedShowLoading: Boolean = false,
        var minHeight: Int = 0,
        var maxHeight: Int = 0
    ) : Serializable {

        /**
         * Copies five fields from the proto; minHeight and maxHeight stay at 0.
         */
        constructor(proto: ZmHybridProtos.UnifyWebViewDialogParam): this(
            openUrl = proto.getOpenUrl(),
            isShowTitleBar = proto.getIsShowTitleBar(),
            title = proto.getTitle(),
            isLocalLoad = proto.getIsLocalLoad(),
            isNeedShowLoading = proto.getIsNeedShowLoading()
        )

        override fun toString(): String {
            // Prints all seven fields, including the two heights.
            return "UnifyWebViewDialogParam(openUrl='$openUrl', isShowTitleBar=$isShowTitleBar, title='$title', " +
                    "isLocalLoad=$isLocalLoad, isNeedShowLoading=$isNeedShowLoading, minHeight=$minHeight, maxHeight=$maxHeight)"
        }
    }

    /**
     * The same list type is used for both modes, and isAllowDomains selects which one applies.
     */
    data class WebResourceAllowDomains(
        val domains: List<String>,
        /**
         * 是否是白名单
         */
        val isAllowDomains: Boolean
    ) {

        companion object {
            val EMPTY: WebResourceAllowDomains

            init {
                // A single shared empty instance with isAllowDomains set to false.
                EMPTY = WebResourceAllowDomains(emptyList(), false)
            }
        }
    }

    /**
     * Equality and hashCode still use the full message and url, even though toString hides them.
     */
    data class ErrorInfo(
        val message: String,
        val unifyWebViewId: String,
        val url: String) {

        public override fun toString(): String {
            // Only the lengths of message and url are printed; for example, a message of "timeout"
            // appears as message.length=7, while the id is printed in full.
            return "(message.length=${message.length}, unifyWebViewId=${unifyWebViewId}, url.length=${url.length})"
        }
    }

}
