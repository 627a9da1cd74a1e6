/*
 * Receives sub-room callbacks for multiple conferences, each carrying encoded conference-instance
 * bytes plus numeric arguments. It decodes the bytes into a ConfInstInfo, logs the call and
 * forwards it to every registered MeetingSubRoomObserver through one shared SinkDispatcher. The
 * handlers for the start of a join, leave or switch clear the current conference-instance cache.
 * The join and switch result handlers write the decoded info and room id into it, the leave result
 * handler refreshes it, and all other handlers only notify. Each cache step runs before observers
 * are notified.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.ObservableSink
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingSubRoomObserver
import us.zoom.component.sdk.meetingsdk.scene.meeting.ZmConfInstCtrl
import us.zoom.component.sdk.meetingsdk.sink.SinkDispatcher
import us.zoom.component.sdk.meetingsdk.utils.ProtoUtils
import us.zoom.component.sdk.meetingsdk.wrapper.confinst.CurConfInstCache
import us.zoom.core.helper.Logger2

/**
 * Being an object, one dispatcher and one observer set serve the whole process, so observers
 * registered anywhere receive every callback below.
 */
object ZmMultiConfEventSink: ObservableSink<MeetingSubRoomObserver> {
    private const val TAG = "ZmMultiConfEventSink"

    /**
     * Observe, unobserve and dispatch all go through this single dispatcher, so registration and
     * delivery share the same observer set.
     */
    private val sinkDispatcher = SinkDispatcher<MeetingSubRoomObserver>("MultiConfEventSink")

    override fun observe(observer: MeetingSubRoomObserver) {
        sinkDispatcher.observe(observer)
    }

    override fun unobserve(observer: MeetingSubRoomObserver) {
        sinkDispatcher.unobserve(observer)
    }

    override fun dispatchToObservers(block: (MeetingSubRoomObserver) -> Unit) {
        sinkDispatcher.dispatchToObservers(block)
    }

    fun OnBeginJoinSub(confInstBytes: ByteArray, nRoomID: Int, reason: Int, sponsorJoinIndex: Int) {
        // A null decode ends the callback here, so nothing is logged, the cache is left as it was
        // and no observer hears of the event.
        val curInfo = decode(confInstBytes) ?: return
        Logger2.log(TAG, "OnBeginJoinSub called, confInstInfo=${curInfo}, nRoomID=${nRoomID}, reason=${reason}, sponsorJoinIndex=${sponsorJoinIndex}")
        // Clearing happens before dispatch, so the cache no longer holds the previous room's data
        // once observers are told. If the meeting is not a ZmConfInstCtrl the cache is null and
        // this step is skipped, but observers are still notified.
        getConfInstCache()?.clear()
        dispatchToObservers {
            it.onRoomEnded(curInfo, nRoomID, reason, sponsorJoinIndex)
        }
    }

    fun OnBeginLeaveSub(confInstBytes: ByteArray, nRoomID: Int, reason: Int, sponsorJoinIndex: Int) {
        val curInfo = decode(confInstBytes) ?: return
        Logger2.log(TAG, "OnBeginLeaveSub called, confInstInfo=${curInfo}, nRoomID=${nRoomID}, reason=${reason}, sponsorJoinIndex=${sponsorJoinIndex}")
        // Clearing here follows the same before-dispatch rule as the join-begin handler.
        getConfInstCache()?.clear()
        dispatchToObservers {
            it.onRoomStarted(curInfo, nRoomID, reason, sponsorJoinIndex)
        }
    }

    fun OnBeginSwitchSub(confInstBytes: ByteArray, newRoomID: Int, oldRoomID: Int, reason: Int, sponsorJoinIndex: Int) {
        val curInfo = decode(confInstBytes) ?: return
        Logger2.log(TAG, "OnBeginSwitchSub called, confInstInfo=${curInfo}, newRoomID=${newRoomID}, oldRoomID=${oldRoomID}, reason=${reason}, sponsorJoinIndex=${sponsorJoinIndex}")
        // One clear covers both rooms in a switch, since the cache is not keyed by the old or new
        // room id.
        getConfInstCache()?.clear()
        dispatchToObservers {
            it.onRoomReplaced(curInfo, newRoomID, oldRoomID, reason, sponsorJoinIndex)
        }
    }

    fun OnJoinSub(confInstBytes: ByteArray, nRoomID: Int, errorCode: Int) {
        val curInfo = decode(confInstBytes) ?: return
        Logger2.log(TAG, "OnJoinSub called, confInstInfo=${curInfo}, nRoomID=${nRoomID}, errorCode=${errorCode}")
        // The cache takes the decoded info and nRoomID whatever errorCode is, so a nonzero code
        // still replaces the cached room.
        getConfInstCache()?.update(curInfo, nRoomID)
        dispatchToObservers {
            it.onRoomError(curInfo, nRoomID, errorCode)
        }
    }

    fun OnLeaveSub(confInstBytes: ByteArray, nRoomID: Int, errorCode: Int) {
        val curInfo = decode(confInstBytes) ?: return
        Logger2.log(TAG, "OnLeaveSub called, confInstInfo=${curInfo}, nRoomID=${nRoomID}, errorCode=${errorCode}")
        // Refresh takes none of the callback's arguments, unlike update in the join and switch
        // result handlers.
        getConfInstCache()?.refresh()
        dispatchToObservers {
            it.onRoomRejected(curInfo, nRoomID, errorCode)
        }
    }

    fun OnLocalStateChanged(confInstBytes: ByteArray, hasOldState: Boolean, oldState: Int, newState: Int) {
        // The run block only returns, so this behaves the same as the plain elvis return above: an
        // undecodable payload drops the event.
        val confInstInfo = decode(confInstBytes) ?: run {
            return
        }
        Logger2.log(TAG, "OnLocalStateChanged called, confInstInfo=${confInstInfo}, hasOldState=${hasOldState}, oldState=${oldState}, newState=${newState}")
        dispatchToObservers {
            it.onRoomStateChanged(confInstInfo, hasOldState, oldState, newState)
        }
    }

    /**
     * Only notifies observers; neither this handler nor any of the four after it touches the
     * cache.
     */
    fun OnPrepareSubConfMaterial(confInstBytes: ByteArray, nRoomID: Int) {
        val confInstInfo = decode(confInstBytes) ?: run {
            return
        }
        Logger2.log(TAG, "OnPrepareSubConfMaterial called, confInstInfo=${confInstInfo}, nRoomID=${nRoomID}")
        dispatchToObservers {
            it.onRoomReady(confInstInfo, nRoomID)
        }
    }

    fun OnSignDisclaimer(confInstBytes: ByteArray, nRoomID: Int, reason: Int, sponsorJoinIndex: Int) {
        val confInstInfo = decode(confInstBytes) ?: run {
            return
        }
        Logger2.log(TAG, "OnSignDisclaimer called, confInstInfo=${confInstInfo}, nRoomID=${nRoomID}, reason=${reason}, sponsorJoinIndex=${sponsorJoinIndex}")
        dispatchToObservers {
            it.onRoomLeft(confInstInfo, nRoomID, reason, sponsorJoinIndex)
        }
    }

    /**
     * isOK and subInstHandle are passed to observers unchanged; no handle validation happens here.
     */
    fun OnSubConfCreated(confInstBytes: ByteArray, nRoomID: Int, isOK: Boolean, subInstHandle: Long) {
        val confInstInfo = decode(confInstBytes) ?: run {
            return
        }
        Logger2.log(TAG, "OnSubConfCreated called, confInstInfo=${confInstInfo}, nRoomID=${nRoomID}, isOK=${isOK}, subInstHandle=${subInstHandle}")
        dispatchToObservers {
            it.onSubInstanceReady(confInstInfo, nRoomID, isOK, subInstHandle)
        }
    }

    fun OnSubConfDestroying(confInstBytes: ByteArray, nRoomID: Int, subInstHandle: Long) {
        val confInstInfo = decode(confInstBytes) ?: run {
            return
        }
        Logger2.log(TAG, "OnSubConfDestroying called, confInstInfo=${confInstInfo}, nRoomID=${nRoomID}, subInstHandle=${subInstHandle}")
        dispatchToObservers {
            it.onSubInstanceJoined(confInstInfo, nRoomID, subInstHandle)
        }
    }

    fun OnSwitchSub(confInstBytes: ByteArray, nRoomID: Int, errorCode: Int) {
        val curInfo = decode(confInstBytes) ?: run {
            return
        }
        Logger2.log(TAG, "OnSwitchSub called, confInstInfo=${curInfo}, nRoomID=${nRoomID}, errorCode=${errorCode}")
        // As in OnJoinSub, the cache is updated to nRoomID before observers see errorCode,
        // whatever its value.
        getConfInstCache()?.update(curInfo, nRoomID)
        dispatchToObservers {
            it.onRoomFailed(curInfo, nRoomID, errorCode)
        }
    }


    /**
     * Every handler decodes only through here, so a change in payload format affects all of them
     * at once.
     */
    private fun decode(confInstBytes: ByteArray): ConfInstInfo? {
        return ProtoUtils.decodeConfInstInfo(confInstBytes)
    }

    // Only available when the current meeting entry point is a ZmConfInstCtrl.
    private fun getConfInstCache(): CurConfInstCache? {
        // The safe cast yields null for any other meeting implementation, and each caller's ?.
        // then skips its cache step.
        return (MeetingSDKMgr.getSdkContainer().meeting as? ZmConfInstCtrl)?.curConfInstCache
    }

}
