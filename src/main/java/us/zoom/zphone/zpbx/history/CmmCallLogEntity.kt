/*
 * Wraps one party of a call-history record, such as the from, to or operator entity returned by
 * CmmCallLog, as a native handle with JNI getters. Each getter returns a fallback when the handle
 * is zero: null for strings, -1 for the number type, 0 for the extension level and false for
 * anonymity. Otherwise it returns the native value unchanged.
 */
package us.zoom.zphone.zpbx.history

/**
 * CmmCallLog builds instances only from non-zero handles, but the constructor also accepts 0, so
 * every getter repeats the zero check.
 */
class CmmCallLogEntity(val nativeHandle: Long) {
    companion object {
        const val TAG = "CmmCallLogEntity"
        const val DEFAULT_VALUE = 0
    }

    // 号码
    fun getNumber(): String? {
        if (nativeHandle == 0L) {
            return null
        }
        return getNumberImpl(nativeHandle)
    }

    // 名字
    fun getName(): String? {
        if (nativeHandle == 0L) {
            return null
        }
        return getNameImpl(nativeHandle)
    }

    // 终端id
    fun getEid(): String? {
        if (nativeHandle == 0L) {
            return null
        }
        return getEidImpl(nativeHandle)
    }

    // 账号id
    fun getAid(): String? {
        if (nativeHandle == 0L) {
            return null
        }
        return getAidImpl(nativeHandle)
    }

    // 号码类型
    fun getNumberType(): Int {
        // -1 is the zero-handle fallback here, while getExtLevel just below falls back to 0.
        if (nativeHandle == 0L) {
            return -1
        }
        return getNumberTypeImpl(nativeHandle)
    }

    // extension层数
    fun getExtLevel(): Int {
        if (nativeHandle == 0L) {
            return 0
        }
        return getExtLevelImpl(nativeHandle)
    }

    // 分机号
    fun getExtNumber(): String? {
        if (nativeHandle == 0L) {
            return null
        }
        return getExtNumberImpl(nativeHandle)
    }

    // 位置
    fun getLocation(): String? {
        if (nativeHandle == 0L) {
            return null
        }
        return getLocationImpl(nativeHandle)
    }

    // phone number
    fun getPhoneNumber(): String? {
        if (nativeHandle == 0L) {
            return null
        }
        return getPhoneNumberImpl(nativeHandle)
    }

    // Jid
    fun getJid(): String? {
        if (nativeHandle == 0L) {
            return null
        }
        return getJidImpl(nativeHandle)
    }

    // partner account id
    fun getPartnerAccountId(): String? {
        if (nativeHandle == 0L) {
            return null
        }
        return getPartnerAccountIdImpl(nativeHandle)
    }

    // isAnonymous
    fun getIsAnonymous(): Boolean {
        // Written as a single if-expression, but it behaves like the other getters: false for a
        // zero handle, otherwise the native flag.
        return if (nativeHandle == 0L) {
            false
        } else {
            isAnonymousImpl(nativeHandle)
        }
    }

    /**
     * The String-returning natives may give null, which the getters pass through unchanged.
     */
    private external fun getNumberImpl(nativeHandler: Long): String?

    private external fun getNameImpl(nativeHandler: Long): String?

    private external fun getEidImpl(nativeHandler: Long): String?

    private external fun getAidImpl(nativeHandler: Long): String?

    private external fun getNumberTypeImpl(nativeHandler: Long): Int

    private external fun getExtLevelImpl(nativeHandler: Long): Int

    private external fun getExtNumberImpl(nativeHandler: Long): String?

    private external fun getLocationImpl(nativeHandler: Long): String?

    private external fun getPhoneNumberImpl(nativeHandler: Long): String?

    private external fun getJidImpl(nativeHandler: Long): String?

    private external fun getPartnerAccountIdImpl(nativeHandler: Long): String?

    private external fun isAnonymousImpl(nativeHandle: Long): Boolean
}
