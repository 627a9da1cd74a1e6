package us.zoom.unifywebview.internal.usecase

import android.net.Uri
import us.zoom.unifywebview.UnifyWebViewController
import us.zoom.unifywebview.UnifyWebViewData
import us.zoom.unifywebview.internal.UnifyWebViewServiceImpl

/**
 * 协调url白名单/导航行为
 * <p>
 * 1. 黑白名单本身的策略
 * 1.1 黑名单: 只验证 host, 出现在名单中则 block (名单为空表示全部都允许)
 * 1.2 白名单: 只验证 host, 出现在名单中才允许 (包含 * 表示全部都允许)
 * "*." 开头的规则匹配该域名及其子域名
 */
internal class NavigateCheckUseCase(
    private val controller: UnifyWebViewController,
) : UseCase {
    private var domainRule = UnifyWebViewData.WebResourceAllowDomains.EMPTY
    private val checkEnabled = UnifyWebViewServiceImpl.isDelegateReady()

    /**
     * 完全开放, 可以 block 跳转逻辑的触发
     */
    private fun isAllowAll(): Boolean {
        // Whitelist mode allows everything only when it contains "*". Blacklist mode allows
        // everything only when it is empty.
        return if (domainRule.isAllowDomains) {
            domainRule.domains.contains("*")
        } else {
            domainRule.domains.isEmpty()
        }
    }

    override fun attach() {
    }

    override fun detach() {
    }

    // 是否允许URL的跳转
    fun isAllowed(url: Uri): Boolean {
        if (isAllowAll()) return true

        // Host drops any port and userinfo, so "host:8080" matches a rule written for "host".
        // It is empty when the URL has no host.
        val host = url.normalizeScheme().host ?: ""
        val isMatch = domainRule.domains.any {
            if (it.startsWith("*.")) {
                // "*.example.com" matches "example.com" and "a.example.com". It does not match
                // "badexample.com" because of the leading dot.
                val suffix = it.replace("*.", "")
                host.equals(suffix, true) || host.endsWith(".$suffix", true)
            } else {
                it.equals(host, true)
            }
        }
        return if (domainRule.isAllowDomains) isMatch else !isMatch
    }

    /**
     * Replaces the whole rule; whitelist mode by default.
     */
    fun setDomains(domains: List<String>, isAllowDomains: Boolean = true) {
        domainRule = UnifyWebViewData.WebResourceAllowDomains(
            domains = domains,
            isAllowDomains = isAllowDomains
        )
    }

    companion object {
        private const val TAG = "UnifyWebViewNavigateCheckUseCase"
    }
}
