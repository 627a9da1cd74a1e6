/*
 * Checks chat push payloads by prefix-matching their loc-key against a formats list that a
 * registrar fills in. Only payloads that carry is_client_msg are checked at all. Logging goes
 * through an optional logger set with setLogger.
 */
package com.belrozo.videobox.push.handle

import us.zoom.libtools.utils.StringUtils

class ChatPushFilter : PushFilter {

    companion object {
        private const val TAG = "ChatPushFilter"
    }

    /**
     * Starts empty, so until a registrar adds prefixes every client message with a loc-key fails.
     */
    override val formats: MutableList<String> = mutableListOf()

    private var logger: PushFilterLogger? = null

    override fun check(data: Map<String, String>): CheckResult {
        return checkLocKey(data["loc-key"], data)
    }

    /**
     * Messages whose is_client_msg is not "1" pass. A "1" message fails on an empty loc-key or
     * when no format is a prefix; e.g. "%1$@ shared a file" passes via "%1$@ shared".
     */
    private fun checkLocKey(locKey: String?, data: Map<String, String>): CheckResult {
        if (StringUtils.isEmptyOrNull(data["is_client_msg"])) {
            return CheckResult.NO_NEED_CHECK
        }
        val isClientMsg = "1" == data["is_client_msg"]
        logger?.debug(TAG, "[checkPushMsgArgLocFormat] loc-key=$locKey, isClientMsg=$isClientMsg")

        if (!isClientMsg) {
            return CheckResult.CHECK_SUCCESS
        }

        if (StringUtils.isEmptyOrNull(locKey)) {
            return CheckResult.CHECK_FAILED
        }
        formats.forEach {
            if (locKey!!.startsWith(it)) {
                return CheckResult.CHECK_SUCCESS
            }
        }
        logger?.error(TAG, null, "[checkPushMsgArgLocFormat] no format matches.")

        return CheckResult.CHECK_FAILED
    }

    override fun setLogger(logger: PushFilterLogger) {
        this.logger = logger
    }
}
