package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.ObservableSink
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingRoomObserver
import us.zoom.component.sdk.meetingsdk.sink.SinkDispatcher
import us.zoom.component.sdk.meetingsdk.utils.ProtoUtils
import us.zoom.core.helper.Logger2

/**
 * FeatureUISink — receives feature-level callbacks from native code.
 * FeatureUISink — 用于接收会议内“功能（Feature）”层面的原生回调。
 *
 * This sink handles feature lifecycle callbacks: feature creation and destruction,
 * feature material preparation, and the beginning and end of a feature switch.
 * 该 sink 处理“功能生命周期”相关的回调：功能创建与销毁、
 * 功能材料准备、以及功能切换的开始与结束。
 *
 * Each callback is forwarded to the registered observers via the SinkDispatcher.
 * 每个回调都会通过 SinkDispatcher 转发给已注册的观察者。
 *
 * @see MeetingRoomObserver For callback contract to forward events.
 */
internal object ZmFeatureUISink : ObservableSink<MeetingRoomObserver> by SinkDispatcher("FeatureUISink") {

    // Logging tag for filtering in logcat.
    // 日志 TAG，便于在 logcat 中过滤查看。
    private const val TAG = "ZmFeatureUISink"

    /**
     * Decodes a byte array into a ConfInstInfo object.
     * 将 byte[] 解码为 ConfInstInfo 对象。
     */
    private fun decode(bytes: ByteArray): ConfInstInfo? {
        return ProtoUtils.decodeConfInstInfo(bytes)
    }

    /**
     * Called when a feature switch begins.
     * 当“开始切换功能”时回调。
     *
     * Observers receive the new room, the old room and the switch details as encoded bytes.
     * 观察者会收到新 Room、旧 Room 以及切换详情的编码 bytes。
     *
     * @param confInstBytes Encoded bytes for ConfInstInfo. / ConfInstInfo 的编码 bytes
     * @param newRoomBytes Encoded bytes for the new room data. / 新 room 的编码 bytes
     * @param oldRoomBytes Encoded bytes for the old room data. / 旧 room 的编码 bytes
     * @param swithDetailsBytes Encoded bytes for switch details. / switch 详细信息的编码 bytes
     */
    fun OnBeginSwitchFeature(
        confInstBytes: ByteArray,
        newRoomBytes: ByteArray,
        oldRoomBytes: ByteArray,
        swithDetailsBytes: ByteArray,
    ) {
        // If the conference bytes do not decode, the event is dropped before logging, so no
        // observer is told and no log line is left.
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.a(TAG, "OnBeginSwitchFeature called, confInstInfo=$confInstInfo")
        dispatchToObservers {
            // Only the conference info is decoded here; the room and switch detail bytes are
            // passed on raw, so observers must decode them.
            it.onRoomSwitchDetails(confInstInfo, newRoomBytes, oldRoomBytes, swithDetailsBytes)
        }
    }

    /**
     * Called when a feature has been created.
     * 当“功能已创建”时回调。
     *
     * @param confInstBytes Encoded bytes for ConfInstInfo. / ConfInstInfo 的编码 bytes
     * @param isOK Whether the feature was created successfully. / feature 是否创建成功
     * @param featureType Feature type. / 功能类型
     */
    fun OnFeatureCreated(confInstBytes: ByteArray, isOK: Boolean, featureType: Int) {
        // A failed decode drops this event too, even when isOK is true.
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.a(TAG, "OnFeatureCreated called, confInstInfo=$confInstInfo, isOK=$isOK, featureType=$featureType")
        dispatchToObservers {
            // Observers get this call on failure as well; isOK is the only way they can tell a
            // failed creation apart.
            it.onFeatureStateChanged(confInstInfo, isOK, featureType)
        }
    }

    /**
     * Called when a feature is being destroyed.
     * 当“功能正在销毁”时回调。
     *
     * @param confInstBytes Encoded bytes for ConfInstInfo. / ConfInstInfo 的编码 bytes
     * @param featureType Feature type. / 功能类型
     */
    fun OnFeatureDestroying(confInstBytes: ByteArray, featureType: Int) {
        // A failed decode means observers never hear that this feature is going away.
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.a(TAG, "OnFeatureDestroying called, confInstInfo=$confInstInfo, featureType=$featureType")
        dispatchToObservers {
            // The destroying callback reaches observers as onFeatureChanged, so handlers for
            // teardown belong there.
            it.onFeatureChanged(confInstInfo, featureType)
        }
    }

    /**
     * Called when the material of a feature is to be prepared.
     * 当需要准备功能所需材料时回调。
     *
     * @param confInstBytes Encoded bytes for ConfInstInfo. / ConfInstInfo 的编码 bytes
     * @param featureType Feature type. / 功能类型
     */
    fun OnPrepareFeatureMaterial(confInstBytes: ByteArray, featureType: Int) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.a(TAG, "OnPrepareFeatureMaterial called, confInstInfo=$confInstInfo, featureType=$featureType")
        dispatchToObservers {
            // Material preparation reaches observers as onFeatureToggled, not under a preparation
            // name.
            it.onFeatureToggled(confInstInfo, featureType)
        }
    }

    /**
     * Called when a feature switch has completed.
     * 当功能切换完成时回调。
     *
     * @param confInstBytes Encoded bytes for ConfInstInfo. / ConfInstInfo 的编码 bytes
     * @param finalRoomBytes Encoded bytes for the final room. / 最终 room 的编码 bytes
     * @param switchResultBytes Encoded bytes for the switch result. / switch 结果的编码 bytes
     */
    fun OnSwitchFeature(confInstBytes: ByteArray, finalRoomBytes: ByteArray, switchResultBytes: ByteArray) {
        // A failed decode here means the switch that began is never reported as finished.
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.a(TAG, "OnSwitchFeature called, confInstInfo=$confInstInfo")
        dispatchToObservers {
            // Final room and result bytes stay encoded, as in the begin callback.
            it.onRoomSwitchResult(confInstInfo, finalRoomBytes, switchResultBytes)
        }
    }
}
