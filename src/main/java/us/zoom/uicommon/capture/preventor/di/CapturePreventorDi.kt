package us.zoom.uicommon.capture.preventor.di

import androidx.appcompat.app.AppCompatActivity
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmBaseActionSheet

/**
 * Binds capture prevention to UI components. The container is created lazily and survives release,
 * which only calls its release method, so later attaches reach the same instance.
 */
interface CapturePreventorDi {
    /**
     * Starts: resolves the state from the api
     */
    fun initialize()

    /**
     * Stops: back to NotReady
     */
    fun release()

    /**
     * Resolves the state again once started
     */
    fun refresh()

    /**
     * 绑定到 AppCompatActivity
     */
    fun attachToActivity(activity: AppCompatActivity)

    /**
     * 绑定到 ZMActivity
     */
    fun attachToZmActivity(activity: ZMActivity)

    /**
     * 绑定到 ZMBaseBottomSheetFragment
     */
    fun attachToBottomSheet(bottomSheetFragment: ZMBaseBottomSheetFragment)

    /**
     * 绑定到 ZMDialogFragment
     */
    fun attachToDialog(dialogFragment: ZMDialogFragment)

    /**
     * 绑定到 ZmBaseActionSheet
     */
    fun attachToActionSheet(actionSheet: ZmBaseActionSheet)

    /**
     * 启用
     */
    fun enable()
}
