/*
 * Process-wide hub that passes push-to-talk microphone, tick and side-button events to registered
 * listeners. Callers register an IP2TGetMicEventSink, often an adapter subclass, through
 * addListener. Code that detects an event calls the matching perform method. That method logs,
 * invokes the callback on every listener the registry returns, then logs again. The registry is
 * the only shared state, so clearListeners and removeListener affect every caller.
 */
package us.zoom.zphone.zpbx.ptt

import us.zoom.core.data.ListenerRegistry
import us.zoom.core.helper.Logger2
import us.zoom.core.interfaces.ZmMarker

object PTTGetMicEventSink {
  const val TAG = "PTTGetMicEventSink"
  /**
   * One registry shared by all callers because the holder is an object; only addListener adds
   * entries in this code.
   */
  private val listeners = ListenerRegistry()


  /**
   * Callbacks a listener receives; each matches one perform method below, and only onTick carries
   * a value.
   */
  interface IP2TGetMicEventSink : ZmMarker {
    fun onReleaseMicSuccess()
    fun onGetMicSuccess()
    fun onFingerDown()
    fun onSideButtonUp()
    fun onMicFrequentlyError()
    fun onTick(tick: Long)
    fun onTickFinish()
    fun onGetMicFailed()
    fun onSideButtonDown()
  }

  fun addListener(l: IP2TGetMicEventSink?) {
    // A null listener is ignored rather than registered.
    l ?: return
    // Drop an existing registration of the same listener before adding it again
    listeners.getAll().forEach { if (it == l) removeListener(l) }
    listeners.add(l)
  }

  fun removeListener(l: IP2TGetMicEventSink?) {
    l ?: return
    listeners.remove(l)
  }

  fun performOnSideButtonUp() {
    Logger2.info(TAG, "onSideButtonUp begin")
    // The cast holds because addListener accepts only this interface type.
    listeners.getAll().forEach { (it as IP2TGetMicEventSink).onSideButtonUp() }
    Logger2.info(TAG, "onSideButtonUp end")
  }

  fun performOnFingerDown() {
    Logger2.info(TAG, "performOnFingerDownListener begin")
    listeners.getAll().forEach { (it as IP2TGetMicEventSink).onFingerDown() }
    Logger2.info(TAG, "performOnFingerDownListener end")
  }

  fun performOnGetMicFailed() {
    Logger2.info(TAG, "performOnGetMicFailed begin")
    listeners.getAll().forEach { (it as IP2TGetMicEventSink).onGetMicFailed() }
    Logger2.info(TAG, "performOnGetMicFailed end")
  }

  fun performOnGetMicSuccess() {
    Logger2.info(TAG, "performOnGetMicSuccess begin")
    listeners.getAll().forEach { (it as IP2TGetMicEventSink).onGetMicSuccess() }
    Logger2.info(TAG, "performOnGetMicSuccess end")
  }

  fun performOnMicFrequentlyError() {
    Logger2.info(TAG, "performOnMicFrequentlyErrorListener begin")
    listeners.getAll().forEach { (it as IP2TGetMicEventSink).onMicFrequentlyError() }
    Logger2.info(TAG, "performOnMicFrequentlyErrorListener end")
  }

  fun performOnReleaseMicSuccess() {
    Logger2.info(TAG, "performOnReleaseMicSuccess begin")
    listeners.getAll().forEach { (it as IP2TGetMicEventSink).onReleaseMicSuccess() }
    Logger2.info(TAG, "performOnReleaseMicSuccess end")
  }

  fun performOnTickFinish() {
    Logger2.info(TAG, "performOnTickFinishListener begin")
    listeners.getAll().forEach { (it as IP2TGetMicEventSink).onTickFinish() }
    Logger2.info(TAG, "performOnTickFinishListener end")
  }

  fun performOnSideButtonDown() {
    Logger2.info(TAG, "onSideButtonDown begin")
    listeners.getAll().forEach { (it as IP2TGetMicEventSink).onSideButtonDown() }
    Logger2.info(TAG, "onSideButtonDown end")
  }

  /**
   * Removes every registration, including ones other components made.
   */
  fun clearListeners() {
    listeners.clear()
  }

  /**
   * Passes the tick value unchanged to each listener, for example performOnTick(3) calls onTick(3)
   * on every one.
   */
  fun performOnTick(tick: Long) {
    Logger2.info(TAG, "performOnTickListener begin")
    listeners.getAll().forEach { (it as IP2TGetMicEventSink).onTick(tick) }
    Logger2.info(TAG, "performOnTickListener end")
  }

  /**
   * Empty bodies let a listener subclass this and override only the callbacks it needs.
   */
  open class IP2TGetMicEventSinkAdapter : IP2TGetMicEventSink {
    override fun onReleaseMicSuccess() {

    }

    override fun onGetMicSuccess() {

    }

    override fun onFingerDown() {

    }

    override fun onSideButtonUp() {

    }

    override fun onMicFrequentlyError() {

    }

    override fun onTick(tick: Long) {

    }

    override fun onTickFinish() {

    }

    override fun onGetMicFailed() {

    }

    override fun onSideButtonDown() {

    }
  }
}
