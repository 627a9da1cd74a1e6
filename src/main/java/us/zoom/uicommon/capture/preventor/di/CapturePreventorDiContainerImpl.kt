package us.zoom.uicommon.capture.preventor.di

import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import us.zoom.core.helper.Logger2
import us.zoom.ktx.viewLifecycleOwnerOrNull
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.capture.preventor.api.CapturePreventorApi
import us.zoom.uicommon.capture.preventor.base.ICapturePreventorHost
import us.zoom.uicommon.capture.preventor.state.CapturePreventorState
import us.zoom.uicommon.capture.preventor.state.ICapturePreventorStateHost
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmBaseActionSheet

/**
 * Host members (lifecycleScope, state, api) come from the delegated host. Each state change below
 * runs in a coroutine on that scope, so it lands after the calling method returns. When the scope
 * is null the change is dropped with only a warning.
 */
class CapturePreventorDiContainerImpl internal constructor(
    private val host: ICapturePreventorHost
) : CapturePreventorDi, ICapturePreventorHost by host {
    companion object {
        private const val TAG = "CapturePreventorDiContainerImpl"
    }

    override fun enable() {
        // The state is resolved from the api, so enrolled windows get FLAG_SECURE set or cleared
        // to match it.
        lifecycleScope?.launch {
            Logger2.info(TAG, "[stopCapturePreventor]")
            state.updateCapturePreventorState(
                resolveCaptureState()
            )
        } ?: Logger2.warn(TAG, "[stopCapturePreventor] lifecycleScope is null")
    }

    override fun refresh() {
        lifecycleScope?.launch {
            // Only initialize and enable move the state out of NotReady. This call re-resolves
            // only once one of them has happened.
            if (state.capturePreventorState.value is CapturePreventorState.NotReady) {
                Logger2.warn(TAG, "[syncCapturePreventor] not ready")
            } else {
                Logger2.info(TAG, "[syncCapturePreventor]")
                state.updateCapturePreventorState(resolveCaptureState())
            }
        } ?: Logger2.warn(TAG, "[syncCapturePreventor] lifecycleScope is null")
    }

    override fun release() {
        lifecycleScope?.launch {
            Logger2.info(TAG, "[release]")
            state.updateCapturePreventorState(
                CapturePreventorState.NotReady
            )
        } ?: Logger2.warn(TAG, "[release] lifecycleScope is null")
    }

    override fun initialize() {
        lifecycleScope?.launch {
            Logger2.info(TAG, "[startCapturePreventor]")
            state.updateCapturePreventorState(resolveCaptureState())
        } ?: Logger2.warn(TAG, "[startCapturePreventor] lifecycleScope is null")
    }

    /**
     * Enrolls the given AppCompatActivity into capture prevention.
     */
    override fun attachToActivity(activity: AppCompatActivity) {
        Logger2.info(TAG, "[enrollCapturePreventor] AppCompatActivity ($activity)")
        // Plain AppCompatActivity has no ignore check, unlike the ZM types below.
        enrollActivity(activity)
    }

    /**
     * Enrolls the given ZMActivity into capture prevention,
     * skipping it if marked to be ignored.
     */
    override fun attachToZmActivity(activity: ZMActivity) {
        if (activity.ignorCapturePreventor()) {
            Logger2.info(TAG, "[enrollCapturePreventor] skip for ignor activity ($activity)")
            return
        }
        Logger2.info(TAG, "[enrollCapturePreventor] activity ($activity)")
        enrollActivity(activity)
    }

    /**
     * Enrolls the given ZMDialogFragment into capture prevention,
     * skipping it if marked to be ignored.
     */
    override fun attachToDialog(dialogFragment: ZMDialogFragment) {
        if (dialogFragment.ignorCapturePreventor()) {
            Logger2.info(
                TAG,
                "[enrollCapturePreventor] skip for ignor dialogFragment ($dialogFragment)"
            )
            return
        }
        Logger2.info(TAG, "[enrollCapturePreventor] dialogFragment ($dialogFragment)")
        enrollDialogFragment(dialogFragment)
    }

    /**
     * Enrolls the given ZMBaseBottomSheetFragment into capture prevention,
     * skipping it if marked to be ignored.
     */
    override fun attachToBottomSheet(bottomSheetFragment: ZMBaseBottomSheetFragment) {
        if (bottomSheetFragment.ignorCapturePreventor()) {
            Logger2.info(
                TAG,
                "[enrollCapturePreventor] skip for ignor bottomSheetFragment ($bottomSheetFragment)"
            )
            return
        }
        Logger2.info(TAG, "[enrollCapturePreventor] bottomSheetFragment ($bottomSheetFragment)")
        enrollDialogFragment(bottomSheetFragment)
    }

    /**
     * Enrolls the given ZmBaseActionSheet into capture prevention,
     * skipping it if marked to be ignored.
     */
    override fun attachToActionSheet(actionSheet: ZmBaseActionSheet) {
        if (actionSheet.ignorCapturePreventor()) {
            Logger2.info(
                TAG,
                "[enrollCapturePreventor] skip for ignor actionSheet ($actionSheet)"
            )
            return
        }
        Logger2.info(TAG, "[enrollCapturePreventor] actionSheet ($actionSheet)")
        enrollDialogFragment(actionSheet)
    }

    /**
     * Applies or removes the `FLAG_SECURE` window flag
     * based on the current capture prevention state.
     */
    private fun applyWindowCaptureFlag(window: Window, enabled: Boolean) {
        if (enabled) {
            // The mask equals the value, so only FLAG_SECURE is set and other window flags stay as
            // they are.
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    /**
     * Returns true if a secure window is allowed.
     */
    private fun isSecureWindowAllowed(): Boolean =
        api?.isScreenShareBlocked() ?: false

    /**
     * Applies capture prevention setFlags to the Activity.
     */
    private fun applyActivityCaptureFlag(activity: FragmentActivity, enabled: Boolean): Unit? =
        activity.window?.takeIf { isSecureWindowAllowed() }?.run {
            // Returns null and changes nothing when the activity has no window, when api is null,
            // or when api reports screen share as not blocked. In those cases FLAG_SECURE is
            // neither set nor cleared, even for SecureMode.
            applyWindowCaptureFlag(this, enabled)
        }

    /**
     * Applies capture prevention setFlags to the DialogFragment.
     */
    private fun applyDialogCaptureFlag(dialogFragment: DialogFragment, enabled: Boolean): Unit? =
        dialogFragment.dialog?.window?.takeIf { isSecureWindowAllowed() }?.run {
            applyWindowCaptureFlag(this, enabled)
        }

    /**
     * Registers the Activity into the capture prevention state flow,
     * updating its window setFlags based on state changes,
     * while continuously collecting updates while the activity is in the started state.
     */
    private fun enrollActivity(activity: FragmentActivity) {
        activity.lifecycleScope.launch {
            // repeatOnLifecycle launches the block in a new coroutine every time the
            // lifecycle is in the STARTED state (or above) and cancels it when it's STOPPED.
            activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Trigger the flow and start listening for values.
                // This happens when lifecycle is STARTED and stops
                // collecting when the lifecycle is STOPPED
                state.capturePreventorState.collect {
                    // NotReady matches neither branch, so the window keeps whatever flag it
                    // already has.
                    if (it == CapturePreventorState.SecureMode) {
                        applyActivityCaptureFlag(activity, true)
                    } else if (it == CapturePreventorState.UnrestrictedMode
                        || it == CapturePreventorState.ScreenShareMode
                    ) {
                        applyActivityCaptureFlag(activity, false)
                    }
                }
            }
        }
    }

    /**
     * Registers the DialogFragment into the capture prevention state flow,
     * updating its window setFlags based on state changes
     * while continuously collecting updates while the dialog is in the started state.
     */
    private fun enrollDialogFragment(dialogFragment: DialogFragment) {
        // Needs the fragment's view lifecycle owner. If the view does not exist yet, the dialog is
        // not enrolled and nothing is logged, and a view created later is not picked up by this
        // call.
        dialogFragment.viewLifecycleOwnerOrNull()?.lifecycleScope?.launch {
            // repeatOnLifecycle launches the block in a new coroutine every time the
            // lifecycle is in the STARTED state (or above) and cancels it when it's STOPPED.
            dialogFragment.viewLifecycleOwnerOrNull()?.lifecycle?.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Trigger the flow and start listening for values.
                // This happens when lifecycle is STARTED and stops
                // collecting when the lifecycle is STOPPED
                state.capturePreventorState.collect {
                    if (it == CapturePreventorState.SecureMode) {
                        applyDialogCaptureFlag(dialogFragment, true)
                    } else if (it == CapturePreventorState.UnrestrictedMode
                        || it == CapturePreventorState.ScreenShareMode
                    ) {
                        applyDialogCaptureFlag(dialogFragment, false)
                    }
                }
            }
        }
    }


    private fun resolveCaptureState(): CapturePreventorState {
        // Without api, capture is treated as unrestricted.
        val zmActivityService: CapturePreventorApi = api ?: run {
            Logger2.warn(TAG, "[shouldPreventCapture] api is null")
            return CapturePreventorState.UnrestrictedMode
        }
        // This is checked before isScreenCaptureBlocked, so when both are true the result is
        // ScreenShareMode, and that clears FLAG_SECURE.
        if (zmActivityService.isSecureModeEnabled()) {
            Logger2.warn(TAG, "[shouldPreventCapture] screen share")
            return CapturePreventorState.ScreenShareMode
        }
        return if (zmActivityService.isScreenCaptureBlocked()) {
            Logger2.warn(TAG, "[shouldPreventCapture] prevent capture")
            CapturePreventorState.SecureMode
        } else {
            Logger2.warn(TAG, "[shouldPreventCapture] not prevent capture")
            CapturePreventorState.UnrestrictedMode
        }
    }
}
