/*
 * Declares the manager that wires BL and PT messaging. It exposes Binder objects, one general and
 * one per business line, and hands out BlMessenger and PtMessenger instances. It also sets up
 * sender and receiver channels for each business line and tracks each line's registration and
 * state. Lookups return nullable values, so callers must handle null.
 */
package us.zoom.component.blbase.blcore.messenger.interfaces

import android.content.Context
import android.os.Binder
import us.zoom.component.blbase.blcore.messenger.aidl.BLAIDLService
import us.zoom.component.blbase.blcore.messenger.aidl.PlatformService

interface MessengerChannelManager {
    fun getBinder(): Binder
    fun getBinderForBusinessLine(businessLine: Int): Binder
    fun getCurrentBusinessLine(): Int?
    fun getBLMessenger(businessLine: Int): BlMessenger?
    fun getPTMessenger(): PtMessenger?
    fun init(appCtx: Context)
    /**
     * The service argument is optional and defaults to null. The PT variant below takes a
     * BLAIDLService instead of a PlatformService.
     */
    fun initBLSenderChannel(appCtx: Context, businessLine: Int, ptService: PlatformService? = null)
    fun initPTSenderChannel(appCtx: Context, businessLine: Int, blService: BLAIDLService? = null)
    fun getBusinessLineState(businessLine: Int): Int?
    fun initBLReceiverChannel(appCtx: Context, businessLine: Int, blMessageReceiver: BlMessageReceiver)
    fun setPTMessageReceiver(appCtx: Context, ptMessageReceiver: PtMessageReceiver)
    fun registerBusinessLine(appCtx: Context, businessLine: Int)
    fun unregisterBusinessLine(appCtx: Context, businessLine: Int)
    fun releaseBusinessLine(appCtx: Context, businessLine: Int)
}
