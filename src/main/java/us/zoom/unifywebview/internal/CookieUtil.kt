package us.zoom.unifywebview.internal

import us.zoom.core.helper.Logger2

object CookieUtil {
    private const val TAG = "UnifyWebViewCookieUtil"
    private const val COOKIE_SEPARATOR = ";"
    private const val NAME_VALUE_SEPARATOR = "="

    /**
     * Parse a Cookie Key-Value string into a Pair
     * @param cookie Cookie string, in "key=value" format
     * @return Return a Pair composed of Cookie Key & Value
     * @examples input: hello=world
     *          output: <hello,world>
     */
    fun parseCookie(cookie: String): Pair<String, String> {
        // Splits at the first "=" only, so "a=b=c" gives <a, b=c>.
        val index = cookie.indexOf(NAME_VALUE_SEPARATOR)
        // With no "=", the whole string becomes the key with an empty value. buildCookieString
        // then writes it back as a bare flag.
        if (index == -1) {
            Logger2.error(TAG, "stringToCookiePair, cookie format error!!")
            return Pair(cookie, "")
        }

        val key = cookie.substring(0, index)
        val value = cookie.substring(index + 1, cookie.length)
        return Pair(key, value)
    }

    /**
     * Joins pairs with "; ", e.g. [<a,1>, <HttpOnly,"">] gives "a=1; HttpOnly". An empty list
     * gives "".
     */
    fun buildCookieString(cookies: List<Pair<String, String>>): String {
        return cookies.foldIndexed(StringBuilder()) { i, output, keyValuePair ->
            if (i != 0) {
                output.append("$COOKIE_SEPARATOR ")
            }
            // if value is empty, only `key` will be contained in cookie.
            // if value is non-empty, key and value separated with `=` in cookie.
            output.apply {
                if (keyValuePair.second.isEmpty()) append(keyValuePair.first)
                else append("${keyValuePair.first}$NAME_VALUE_SEPARATOR${keyValuePair.second}")
            }
        }.toString()
    }
}
