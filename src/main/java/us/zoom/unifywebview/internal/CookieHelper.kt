/*
 * Writes, expires and clears WebView cookies through the shared Android CookieManager, keeping one
 * helper per id in a concurrent map. Every operation gets the manager through getCookieManager, so
 * if that lookup throws, reads return an empty string and writes do nothing. The cookies for a URL
 * come back as one semicolon-joined string that is split on ";". Each change is written back as a
 * list of attributes that CookieUtil.buildCookieString turns into a header string. Deletion writes
 * a rebuilt copy of the cookie with Max-Age set to 0 and Expires set to a past date, and
 * setCookie, removeCookie and clearAll then flush the manager.
 */
package us.zoom.unifywebview.internal

import android.webkit.CookieManager
import java.util.concurrent.ConcurrentHashMap
import us.zoom.libtools.utils.ThrowUtils

class CookieHelper(id: String = DEFAULT_ID) {

    var cookieId: String = id

    companion object {
        private const val TAG = "UnifyWebViewCookieHelper"
        private const val DEFAULT_ID = "Default"

        // cookie related config
        private const val COOKIE_SEPARATOR = ";"
        private const val NAME_VALUE_SEPARATOR = "="
        private const val PATH_ATTR = "Path"                      // Cookie的作用范围
        private const val DOMAIN_ATTR = "Domain"                  // 域名
        private const val MAX_AGE_ATTR = "Max-Age"                // 过期时间秒数
        private const val EXPIRES_ATTR = "Expires"                // 过期
        private const val SAME_SITE_ATTR = "SameSite"
        private const val EXPIRED_DATE = "Thu, 01 Jan 1970 00:00:10 GMT"
        private const val ZERO_AGE = "0"
        private const val SECURE_ATTR = "Secure"                  // 只能使用安全协议HTTPS协议进行传输
        private const val HTTP_ONLY_ATTR = "HttpOnly"             // 不能由浏览器端的document.cookie操作
        private const val STRICT_VALUE = "Strict"

        /**
         * Keyed by id; getOrPut returns the stored helper, so repeated getInstance calls with the
         * same id share one object.
         */
        private val instances = ConcurrentHashMap<String, CookieHelper>()

        /**
         * One helper per id, made on first request.
         */
        @JvmStatic
        fun getInstance(id: String): CookieHelper = instances.getOrPut(id) { CookieHelper(id) }

        @JvmStatic
        fun getDefault(): CookieHelper = getInstance(DEFAULT_ID)
    }

    /**
     * Flush errors are passed to ThrowUtils.wrapAndThrow, unlike a failed manager lookup, which
     * only yields null.
     */
    private fun flushCookies() {
        try {
            getCookieManager()?.flush()
        } catch (e: Exception) {
            ThrowUtils.wrapAndThrow(e)
        }
    }

    private fun getCookieManager(): CookieManager? {
        return try {
            CookieManager.getInstance()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Writes the given header as it is after turning on cookie acceptance, so any expiry comes
     * only from attributes inside the string; setCookie uses it for ordinary writes too.
     */
    private fun removeCookie(url: String, cookie: String) {
        getCookieManager()?.run {
            setAcceptCookie(true)
            setCookie(url, cookie)
        }
    }

    /**
     * Keeps the text before the first "=" and trims it, so " b=2" yields "b"; a segment without
     * "=" yields the whole trimmed segment.
     */
    private fun extractCookieName(s: String): String = s.run {
        substringBefore(NAME_VALUE_SEPARATOR).trim()
    }

    private fun getCookies(url: String): String {
        return getCookieManager()?.getCookie(url)?:""
    }

    fun resetCookieId() {
        cookieId = DEFAULT_ID
    }

    fun removeCookie(url: String, cookieName: String, domain: String, cookiePath: String) {
        val cookies = getCookies(url)
        if (cookies.isEmpty()) {
            return
        }

        cookies.run {
            splitCookies()
        }.forEach { cookie ->
            if (extractCookieName(cookie) == cookieName) {
                // Example: with cookies "a=1; b=2", cookieName "b", path "/" and domain "d", the
                // segment " b=2" matches and is rewritten as " b=2; Path=/; Domain=d; Max-Age=0;
                // Expires=...".
                val attrs =
                    mutableListOf<Pair<String, String>>().apply {
                        add(CookieUtil.parseCookie(cookie))
                        add(Pair<String, String>(PATH_ATTR, cookiePath))
                        add(Pair<String, String>(DOMAIN_ATTR, domain))
                        // Cookie 过期一些写法的区别
                        // 1. 通过cookie管理器可以删除cookie。
                        // 2. 通过Max-Age过期，maxAge设置为0，可以删除掉cookie
                        // 3. 通过Expires过期，Expires设置为过期的一个日期字符串，可以删除cookie
                        // 同时使用上面的2，3两种方式
                        // 在MaxAge设置为小于等于0时,不会记录为粘性Cookie(持久化存储)
                        add(Pair<String, String>(MAX_AGE_ATTR, ZERO_AGE))
                        add(Pair<String, String>(EXPIRES_ATTR, EXPIRED_DATE))
                    }
                // 更新cookie过期,使cookie失效,cookie设为过期后浏览器会删除此条cookie
                removeCookie(url, CookieUtil.buildCookieString(attrs))
                flushCookies()
                // Only the first segment with a matching name is expired; if nothing matches,
                // nothing is written or flushed.
                return //Found
            }
        }
        // Not Found
    }

    fun setCookie(
        url: String,
        name: String,
        value: String,
        domain: String,
        path: String,
        httpOnly: Boolean,
        isStrictSameSite: Boolean
    ) {
        val attrs = mutableListOf<Pair<String, String>>().apply {
            add(Pair<String, String>(name, value))
            add(Pair<String, String>(PATH_ATTR, path))
            add(Pair<String, String>(DOMAIN_ATTR, domain))
            if (httpOnly) {
                // An empty value makes buildCookieString emit the bare flag, e.g. "a=1; Path=/;
                // Domain=d; HttpOnly; SameSite=Strict".
                add(Pair<String, String>(HTTP_ONLY_ATTR, ""))
            }
            if (isStrictSameSite) {
                add(Pair<String, String>(SAME_SITE_ATTR, STRICT_VALUE))
            }
        }

        removeCookie(url, CookieUtil.buildCookieString(attrs))
        flushCookies()
    }

    // 删除所有的cookie
    fun removeAllCookies(url: String) {
        // 获取cookie
        val cookie = getCookies(url)
        if (cookie.isEmpty()) {
            return
        }

        // Each segment is rewritten with Max-Age 0 and the past Expires date but without Path or
        // Domain, and no flush follows.
        cookie.splitCookies().forEach {
            val cookieAttrs = mutableListOf<Pair<String, String>>().apply {
                add(CookieUtil.parseCookie(it))
                add(Pair<String, String>(MAX_AGE_ATTR, ZERO_AGE))
                add(Pair<String, String>(EXPIRES_ATTR, EXPIRED_DATE))
            }

            removeCookie(url, CookieUtil.buildCookieString(cookieAttrs))
        }
    }

    // 删除所有网址的cookie
    fun clearAll() {
        // The null callback means the outcome of the removal is not reported.
        getCookieManager()?.removeAllCookies(null)
        flushCookies()
    }

    private fun String.splitCookies() = split(COOKIE_SEPARATOR)
}
