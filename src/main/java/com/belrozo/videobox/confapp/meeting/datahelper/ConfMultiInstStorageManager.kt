/*
 * Holds no state itself: getSharedStorage hands back the single Java storage object, so Kotlin and
 * Java callers read and write the same fields.
 */
package com.belrozo.videobox.confapp.meeting.datahelper

/** Kotlin entry to the meeting's shared in-memory storage. */
class ConfMultiInstStorageManager private constructor() {

    fun getSharedStorage(): ConfMultiInstStorageManagerForJava = ConfMultiInstStorageManagerForJava.getSharedStorage()

    companion object {
        private val INSTANCE = ConfMultiInstStorageManager()

        @JvmStatic
        fun instance(): ConfMultiInstStorageManager = INSTANCE
    }
}
