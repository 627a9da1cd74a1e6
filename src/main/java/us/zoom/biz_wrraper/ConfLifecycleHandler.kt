/*
 * Keeps a list of ConfLifecycle listeners, fans conference events out to them, and sets up a
 * native-side callback object for each conference instance type. initConfType picks a callback
 * singleton by type, initializes it and points it back at this handler, once per type. Each
 * dispatch copies the listener list under its lock and then calls the listeners outside it. A
 * listener may therefore add or remove listeners during a dispatch without changing the current
 * round. Boolean dispatches return true if any listener returned true.
 */
package us.zoom.biz_wrraper

import android.util.SparseArray
import com.belrozo.videobox.conference.jni.ZmConfBoMasterCallback
import com.belrozo.videobox.conference.jni.ZmConfCallback
import com.belrozo.videobox.conference.jni.ZmConfDefaultCallback
import com.belrozo.videobox.conference.jni.ZmConfGRCallback
import com.belrozo.videobox.conference.jni.ZmConfNewBoMasterCallback
import com.belrozo.videobox.conference.jni.ZmPBOCallback
import us.zoom.biz_interface_protocol.ConfLifecycle
import us.zoom.core.helper.Logger2

class ConfLifecycleHandler {

    companion object {
        const val LOG_TAG = "ZmConfLifecycleHandler"
    }

    /**
     * Guarded by its own monitor in add, remove and snapshot; the order of addition is the
     * dispatch order.
     */
    private val lifecycles = ArrayList<ConfLifecycle>()
    /**
     * Callbacks already set up, keyed by instance type; SparseArray keeps Int keys without boxing.
     */
    private val confCallbacks = SparseArray<ZmConfCallback>()

    /**
     * Points the default callback at this handler at construction, before any initConfType call,
     * but without calling initialize on it or caching it in confCallbacks.
     */
    init {
        ZmConfDefaultCallback.getInstance().setmConfLifecycleHandler(this)
    }

    /**
     * Types 2, 4, 5 and 8 each map to a dedicated singleton, and every other value falls back to
     * the default one; for example 4 yields ZmConfGRCallback, and 3 yields ZmConfDefaultCallback.
     */
    private fun getCallbackForType(confInstType: Int): ZmConfCallback {
        return when (confInstType) {
            2 -> ZmConfBoMasterCallback.getInstance()
            4 -> ZmConfGRCallback.getInstance()
            5 -> ZmConfNewBoMasterCallback.getInstance()
            8 -> ZmPBOCallback.getInstance()
            else -> ZmConfDefaultCallback.getInstance()
        }
    }
    private fun initConfCallbacks(confInstType: Int) {
        Logger2.log(LOG_TAG, "initConfCallbacks() called with: confInstType = $confInstType")

        // If this type already has a cached callback, return before initialize can run a second
        // time.
        confCallbacks[confInstType]?.let {
            return
        }

        // Inside run, this is the callback, so the handler must be referenced as
        // this@ConfLifecycleHandler.
        getCallbackForType(confInstType).run {
            initialize()
            setmConfLifecycleHandler(this@ConfLifecycleHandler)
            // The cache is keyed by type, not by callback, so two types that map to the same
            // default singleton each trigger initialize on it; types 0 and 3 both do.
            confCallbacks.put(confInstType, this)
        }
    }

    private fun uninitConfCallbacks(confInstType: Int) {
        Logger2.log(LOG_TAG, "uninitConfCallbacks() called with: confInstType = $confInstType")
    }

    fun initConfType(confInstType: Int) {
        initConfCallbacks(confInstType)
    }

    /**
     * Duplicates are allowed: a listener added twice gets each event twice, and one remove drops
     * only its first occurrence.
     */
    fun addLifecycle(lifecycle: ConfLifecycle) {
        synchronized(lifecycles) { lifecycles.add(lifecycle) }
    }

    fun removeLifecycle(lifecycle: ConfLifecycle) {
        synchronized(lifecycles) { lifecycles.remove(lifecycle) }
    }

    /**
     * Returns every listener whatever the confInstType, and never null, so the ?.let blocks below
     * always run, even for an empty list.
     */
    private fun getLifecycleSnapshot(confInstType: Int): Array<Any?>? {
        synchronized(lifecycles) { return lifecycles.toArray() }
    }

    fun dispatchOnConfStatusChanged(confInstType: Int, state: Int): Boolean {
        Logger2.log(LOG_TAG, "dispatchOnConfStatusChanged() called with: confInstType = $confInstType, state = $state")

        var dispatchResult = false
        getLifecycleSnapshot(confInstType)?.let {
            for (lifecycle in it) {
                // The snapshot is untyped, so each element is cast back; calls do not
                // short-circuit, so every listener still gets the event after one returns true.
                val handle = (lifecycle as ConfLifecycle).onConfStatusChanged(confInstType, state)
                // With listeners returning false, true, false the result is true; with no
                // listeners it stays false.
                dispatchResult = dispatchResult or handle
            }
        }
        return dispatchResult
    }

    /**
     * Combines results the same way as dispatchOnConfStatusChanged and passes reason through
     * unchanged.
     */
    fun dispatchOnConfStatusChanged2(confInstType: Int, state: Int, reason: Long): Boolean {
        Logger2.log(LOG_TAG, "dispatchOnConfStatusChanged2() called with: confInstType = $confInstType, state = $state, reason = $reason")
        var ret = false
        getLifecycleSnapshot(confInstType)?.let {
            for (lifecycle in it) {
                val tmpret = (lifecycle as ConfLifecycle).onConfStatusChanged2(confInstType, state, reason)
                ret = ret or tmpret
            }
        }
        return ret
    }

    /**
     * This and the following Unit-returning dispatchers share one pattern: log, take a snapshot,
     * then call one ConfLifecycle method on each listener in registration order. An exception from
     * a listener ends the loop and reaches the caller.
     */
    fun dispatchConfCreated2(confInstType: Int) {
        Logger2.log(LOG_TAG, "dispatchConfCreated() called with: confInstType = $confInstType")
        getLifecycleSnapshot(confInstType)?.let {
            for (lifecycle in it) {
                (lifecycle as ConfLifecycle).onConfCreated(confInstType)
            }
        }
    }

    fun dispatchConfBeginJoin2(confInstType: Int) {
        Logger2.log(LOG_TAG, "dispatchConfBeginJoin() called with: confInstType = $confInstType")
        getLifecycleSnapshot(confInstType)?.let {
            for (lifecycle in it) {
                (lifecycle as ConfLifecycle).onConfBeginJoin(confInstType)
            }
        }
    }

    fun dispatchConfEndJoin2(confInstType: Int) {
        Logger2.log(LOG_TAG, "dispatchConfEndJoin() called with: confInstType = $confInstType")
        getLifecycleSnapshot(confInstType)?.let {
            for (lifecycle in it) {
                (lifecycle as ConfLifecycle).onConfEndJoin(confInstType)
            }
        }
    }

    fun dispatchConfBeginLeave2(confInstType: Int) {
        Logger2.log(LOG_TAG, "dispatchConfBeginLeave() called with: confInstType = $confInstType")
        getLifecycleSnapshot(confInstType)?.let {
            for (lifecycle in it) {
                (lifecycle as ConfLifecycle).onConfBeginLeave(confInstType)
            }
        }
    }

    /**
     * Listeners cannot report back from this or the other Unit dispatchers; only the status-change
     * dispatchers return a result.
     */
    fun dispatchConfEndLeave2(confInstType: Int) {
        Logger2.log(LOG_TAG, "dispatchConfEndLeave() called with: confInstType = $confInstType")
        getLifecycleSnapshot(confInstType)?.let {
            for (lifecycle in it) {
                (lifecycle as ConfLifecycle).onConfEndLeave(confInstType)
            }
        }
    }

    fun dispatchConfDestroying2(confInstType: Int) {
        Logger2.log(LOG_TAG, "dispatchConfDestroying() called with: confInstType = $confInstType")
        getLifecycleSnapshot(confInstType)?.let {
            for (lifecycle in it) {
                (lifecycle as ConfLifecycle).onConfDestroying(confInstType)
            }
        }
    }

    /**
     * title and describe may be null here.
     */
    fun dispatchConfTosPrivacyNotification2(confInstType: Int, title: String?, describe: String?) {
        // Both strings are written to the log as they are.
        Logger2.log(LOG_TAG, "dispatchConfTosPrivacyNotification() called with: confInstType = $confInstType, title = $title, describe = $describe")
        getLifecycleSnapshot(confInstType)?.let {
            for (lifecycle in it) {
                (lifecycle as ConfLifecycle).onConfTosPrivacyNotification(confInstType, title, describe)
            }
        }
    }

    fun dispatchConfAutoStartVideoNotification2(confInstType: Int) {
        Logger2.log(LOG_TAG, "dispatchConfAutoStartVideoNotification() called with: confInstType = $confInstType")
        getLifecycleSnapshot(confInstType)?.let {
            for (lifecycle in it) {
                (lifecycle as ConfLifecycle).onConfAutoStartVideoNotification(confInstType)
            }
        }
    }

    fun dispatchConfUserInfoUpdate2(confInstType: Int, userId: Long, cmd: Int) {
        Logger2.log(LOG_TAG, "dispatchConfUserInfoUpdate() called with: confInstType = $confInstType, userId = $userId, cmd = $cmd")
        getLifecycleSnapshot(confInstType)?.let {
            for (lifecycle in it) {
                (lifecycle as ConfLifecycle).onConfUserInfoUpdate(confInstType, userId, cmd)
            }
        }
    }

    /**
     * userIds may be null and is passed on unchanged; the log shows the array's reference rather
     * than its contents.
     */
    fun dispatchConfUserJoin2(confInstType: Int, userIds: LongArray?) {
        Logger2.log(LOG_TAG, "dispatchConfUserJoin() called with: confInstType = $confInstType, userIds = $userIds")
        getLifecycleSnapshot(confInstType)?.let {
            for (lifecycle in it) {
                (lifecycle as ConfLifecycle).onConfUserJoin(confInstType, userIds)
            }
        }
    }

    fun dispatchConfUserLeave2(confInstType: Int, userIds: LongArray?) {
        Logger2.log(LOG_TAG, "dispatchConfUserLeave() called with: confInstType = $confInstType, userIds = $userIds")
        getLifecycleSnapshot(confInstType)?.let {
            for (lifecycle in it) {
                (lifecycle as ConfLifecycle).onConfUserLeave(confInstType, userIds)
            }
        }
    }

    /**
     * show is a nullable Boolean forwarded unchanged, so listeners must treat null as a third
     * state.
     */
    fun dispatchShowSpeakerVolumeReminder2(confInstType: Int, show: Boolean?) {
        Logger2.log(LOG_TAG, "dispatchShowSpeakerVolumeReminder() called with: confInstType = $confInstType, show = $show")

        getLifecycleSnapshot(confInstType)?.let {
            for (lifecycle in it) {
                (lifecycle as ConfLifecycle).onShowSpeakerVolumeReminder(confInstType, show)
            }
        }
    }
}
