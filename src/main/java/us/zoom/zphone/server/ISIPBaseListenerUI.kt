/*
 * Base for the listener-UI bridges: it holds a native handle, where 0 means not initialized, and a
 * registry of ZmMarker listeners that subclasses dispatch to.
 */
package us.zoom.zphone.server

import us.zoom.core.data.ListenerRegistry
import us.zoom.core.interfaces.ZmMarker

abstract class ISIPBaseListenerUI {
    var mNativeHandler: Long = 0
        protected set

    protected val mListenerList = ListenerRegistry()

    fun addListener(listener: ZmMarker?) {
        if (listener == null) {
            return
        }
        mListenerList.add(listener)
    }

    fun clearListener() {
        mListenerList.clear()
    }

    protected fun finalize() {
        if (mNativeHandler != 0L) {
            nativeUninit()
        }
        mNativeHandler = 0
    }

    fun initialized(): Boolean {
        return mNativeHandler != 0L
    }

    /**
     * The default neither calls nativeInit nor sets the handle, so it returns 0 unless a subclass
     * overrides it.
     */
    open fun init(): Long {
        return 0
    }

    abstract fun nativeInit(): Long

    abstract fun nativeUninit()

    fun removeListener(listener: ZmMarker?) {
        if (listener == null) {
            return
        }
        mListenerList.remove(listener)
    }
}
