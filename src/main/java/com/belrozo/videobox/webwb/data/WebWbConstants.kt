/*
 * Shared keys, message names and URLs used for whiteboard web messages.
 */
package com.belrozo.videobox.webwb.data

object WebWbConstants {
    const val ABOUT_BLANK_URL = "about:blank"
    const val ERROR_PAGE_PATH = "/wb/client/error"
    const val DATA_KEY = "data"
    const val MESSAGE_NAME_KEY = "messageName"
    const val OPEN_URL_REQUEST = "OpenUrlRequest"
    const val URL_KEY = "url"
    const val GET_WHITEBOARD_TOKEN_REQUEST = "getWhiteboardToken"
    /**
     * The lookbehind captures everything after the first "code=", later parameters included;
     * LocaleUtils.getErrorCode trims that text.
     */
    const val CODE_PARAM_PATTERN = "(?<=code=)(.*)"
}
