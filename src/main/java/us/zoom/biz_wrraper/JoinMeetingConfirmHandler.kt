/*
 * Forwards join-meeting confirmation events to every registered ConfCallback, and for the
 * extra-confirmation query it merges their answers into one Boolean. Building an instance
 * registers it with the shared ZmConfDefaultCallback. Each dispatch method logs its arguments,
 * copies the listener list under a lock and then calls one ConfCallback method on each entry, in
 * the order they were added.
 */
package us.zoom.biz_wrraper

import com.belrozo.videobox.conference.jni.ZmConfDefaultCallback
import us.zoom.biz_interface_protocol.common.ConfCallback
import us.zoom.core.helper.Logger2

class JoinMeetingConfirmHandler {
    companion object {
        const val TAG = "ZmJoinMeetingConfirmHandler"
    }

    /**
     * Read or changed only inside synchronized blocks on itself; a callback added twice is kept,
     * and notified, twice.
     */
    private val callbacks: ArrayList<ConfCallback> = ArrayList()

    init {
        ZmConfDefaultCallback.getInstance().setmMeetingConfirmHandler(this)
    }

    fun addCallback(callback: ConfCallback) {
        synchronized(callbacks) {
            callbacks.add(callback)
        }
    }

    fun removeCallback(callback: ConfCallback) {
        synchronized(callbacks) {
            callbacks.remove(callback)
        }
    }

    fun dispatchOnRequestUserConfirm2(confInstType: Int) {
        Logger2.log(TAG, "dispatchOnRequestUserConfirm() called with: confInstType = ${confInstType}")
        snapshotCallbacks().forEach {
            it.onPrejoinStarted(confInstType)
        }
    }

    /**
     * Callbacks run on a copy and without the lock held, so a callback may add or remove listeners
     * during dispatch without a ConcurrentModificationException; such changes apply from the next
     * dispatch.
     */
    private fun snapshotCallbacks() : ArrayList<ConfCallback> {
        return synchronized(callbacks) {
            ArrayList<ConfCallback>(callbacks)
        }
    }

    fun dispatchOnRequestPassword2(confInstType: Int) {
        Logger2.log(TAG, "dispatchOnRequestPassword() called with: confInstType = ${confInstType}")
        snapshotCallbacks().forEach {
            it.onConfEndedNotify(confInstType)
        }
    }

    fun dispatchOnVerifyPasswordResult2(confInstType: Int, sucess: Boolean) {
        Logger2.log(TAG, "dispatchOnVerifyPasswordResult() called with: confInstType = ${confInstType}, sucess = ${sucess}")
        snapshotCallbacks().forEach {
            it.onConfirmResult(confInstType, sucess)
        }
    }

    fun dispatchOnUserConfirmTosPrivacy2(confInstType: Int, title: String?, describe: String?) {
        Logger2.log(TAG, "dispatchOnUserConfirmTosPrivacy() called with: confInstType = ${confInstType}, title = ${title}, describe = ${describe}")
        snapshotCallbacks().forEach {
            it.onTosPrivacyNotification(confInstType, title, describe)
        }
    }

    fun dispatchNeedAddtionalUserConfirmWhenJoinMeeting2(confInstType: Int) : Boolean {
        Logger2.log(TAG, "dispatchNeedAddtionalUserConfirmWhenJoinMeeting() called with: confInstType = ${confInstType}")
        var need = false
        // every callback is asked; true if any of them asks for it
        snapshotCallbacks().forEach {
            // The call sits left of || so it still runs once need is already true. For example,
            // answers true then false call both callbacks and return true; with no callbacks the
            // result stays false.
            need = it.shouldBlockAction(confInstType) || need
        }
        return need
    }
}
