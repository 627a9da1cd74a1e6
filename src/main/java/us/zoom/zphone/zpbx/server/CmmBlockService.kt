/*
 * Wraps a native block service handle. It checks numbers against block and spam data and creates,
 * looks up and deletes block sessions. The per-number queries return 0 and isBlockEnabled returns
 * false when the handle is 0. Session methods return a CmmBlockSessionService around the native
 * session handle, or null when that handle is 0. New sessions are created only through the private
 * createBlockSession, which both getBlockSession and getSessionId go through.
 */
package us.zoom.zphone.zpbx.server

class CmmBlockService(private val nativeHandle: Long) {

    /**
     * The fallback 0 is indistinguishable from a native answer of 0. The same holds for
     * getBlockType, getSpamType and getSpamLevel.
     */
    fun getBlockLevel(number: String): Int {
        if (nativeHandle == 0L) {
            return 0
        }
        return getBlockLevelImpl(nativeHandle, number)
    }

    /**
     * Creates a new native session on each call rather than returning an existing one. A 0 from
     * createBlockSession, whether caused by a missing service handle or by native returning 0,
     * yields null.
     */
    fun getBlockSession(): CmmBlockSessionService? {
        val blockSessionHandler = createBlockSession()

        return if (blockSessionHandler != 0L) CmmBlockSessionService(blockSessionHandler) else null
    }

    fun getBlockSessionById(id: String): CmmBlockSessionService? {
        if (nativeHandle == 0L) {
            return null
        }

        // takeIf turns a 0 session handle into null, so the let block is skipped and control falls
        // through to return null.
        getBlockSessionByIDImpl(nativeHandle, id).takeIf { it != 0L }?.let {
            return CmmBlockSessionService(it)
        }
        return null
    }

    /**
     * Goes through getBlockSession, so each call creates a session and returns its id. orEmpty
     * gives an empty string when no session could be created.
     */
    fun getSessionId(): String {
        return getBlockSession()?.id.orEmpty()
    }

    fun getNativeHandle(): Long {
        return nativeHandle
    }

    fun isBlockEnabled(): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        return isBlockEnabledImpl(nativeHandle)
    }

    fun getBlockType(number: String): Int {
        if (nativeHandle == 0L) {
            return 0
        }
        return getBlockTypeImpl(nativeHandle, number)
    }

    fun getSpamType(number: String): Int {
        if (nativeHandle == 0L) {
            return 0
        }
        return getSpamTypeImpl(nativeHandle, number)
    }

    fun getSpamLevel(number: String): Int {
        if (nativeHandle == 0L) {
            return 0
        }
        return getSpamLevelImpl(nativeHandle, number)
    }

    fun deleteBlockSessionById(id: String) {
        if (nativeHandle == 0L) {
            return
        }
        // The external call returns Unit, so this return only ends the method. A 0 handle returns
        // silently.
        return deleteBlockSessionByIDImpl(nativeHandle, id)
    }


    private external fun createBlockSessionImpl(nativeHandler: Long): Long

    private external fun getBlockLevelImpl(nativeHandler: Long, number: String): Int

    private external fun getBlockSessionByIDImpl(
        nativeHandler: Long,
        subscriptionsId: String
    ): Long

    private external fun getBlockTypeImpl(nativeHandler: Long, number: String): Int

    private external fun getSpamLevelImpl(nativeHandler: Long, number: String): Int

    private external fun getSpamTypeImpl(nativeHandler: Long, number: String): Int

    private external fun isBlockEnabledImpl(nativeHandler: Long): Boolean

    private external fun deleteBlockSessionByIDImpl(nativeHandler: Long, subscriptionsId: String)

    private external fun removeEventSinkImpl(nativeHandler: Long, sinkUINative: Long)

    private external fun setEventSinkImpl(nativeHandler: Long, sinkUINative: Long)

    companion object {

        const val TAG = "CmmBlockService"
    }

    /**
     * Returns 0 instead of calling native when this service has no handle. Callers treat 0 as
     * meaning no session.
     */
    private fun createBlockSession(): Long {
        if (nativeHandle == 0L) {
            return 0L
        }
        return createBlockSessionImpl(nativeHandle)
    }
}
