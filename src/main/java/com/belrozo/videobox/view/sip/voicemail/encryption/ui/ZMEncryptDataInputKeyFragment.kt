/*
 * Dialog screen that takes a backup key, asks SipServerHelper which devices need review for it,
 * and on a matching reply either opens ZMEncryptDataConfirmFragment or shows an error toast. A
 * Next click goes to submitBackupKey, which turns on loading and stores the request id and key.
 * sinkListener then gets the reply, drops replies for other ids, and fills the shared
 * ZMEncryptDataGlobalHandler data holder before it navigates. Both listeners are added in
 * onViewCreated and removed in onDestroyView. Events from the global handler can close this screen
 * at any time.
 */
package com.belrozo.videobox.view.sip.voicemail.encryption.ui

import android.graphics.drawable.Animatable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.PTAppProtos
import com.belrozo.videobox.sip.server.IZmKbServiceSinkUI
import com.belrozo.videobox.sip.server.SipServerHelper
import com.belrozo.videobox.view.sip.voicemail.encryption.EncryptDataEvent
import com.belrozo.videobox.view.sip.voicemail.encryption.EncryptDataFlow
import com.belrozo.videobox.view.sip.voicemail.encryption.EncryptDataType
import com.belrozo.videobox.view.sip.voicemail.encryption.ZMEncryptDataGlobalHandler
import com.belrozo.videobox.view.sip.voicemail.encryption.data.EncryptDataMapper
import us.zoom.bridge.ServiceBridge
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.module.api.sign.IZmSignService
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.uicommon.widget.ZmToast
import us.zoom.videomeetings.R

/**
 * Listens to clicks on its own buttons and to the global encrypt-data events, so other screens in
 * the flow can close it.
 */
class ZMEncryptDataInputKeyFragment : ZMDialogFragment(), View.OnClickListener,
    ZMEncryptDataGlobalHandler.EncryptDataListener {

    companion object {

        private const val TAG = "ZMEncryptDataInputKeyFragment"

        /**
         * Opens the screen in a SimpleActivity with no arguments. It returns without opening only
         * when a loginApp exists and is not web signed on. If the sign service or its loginApp is
         * null, the check is skipped and the screen opens.
         */
        fun show(fragment: Fragment) {
            val loginApp = ServiceBridge.getInstance().getService(IZmSignService::class.java)?.loginApp
            if (loginApp != null && loginApp.isWebSignedOn.not()) {
                return
            }
            val args = null
            SimpleActivity.show(
                fragment,
                ZMEncryptDataInputKeyFragment::class.java.name,
                args,
                0)
        }

        /**
         * If the caller sits inside a ZmContainerDialogFragment, a new instance is pushed onto
         * that container. Otherwise, if the caller is itself a ZMDialogFragment, a new container
         * dialog is opened. Any other caller gets nothing.
         */
        fun showInContainer(fragment: Fragment) {
            val loginApp = ServiceBridge.getInstance().getService(IZmSignService::class.java)?.loginApp
            if (loginApp != null && loginApp.isWebSignedOn.not()) {
                return
            }
            val containerFragment = fragment.getParentFragment()
            if (containerFragment is ZmContainerDialogFragment) {
                containerFragment.pushFragment(ZMEncryptDataInputKeyFragment())
            } else if (fragment is ZMDialogFragment) {
                showInDialog(fragment.getFragmentManagerByType(2))
            }
        }

        /**
         * Uses the same sign-on gate as show, then opens a container dialog that hosts this class
         * by name with no arguments.
         */
        fun showInDialog(manager: FragmentManager?) {
            val loginApp = ServiceBridge.getInstance().getService(IZmSignService::class.java)?.loginApp
            if (loginApp != null && loginApp.isWebSignedOn.not()) {
                return
            }
            val args = null
            ZmContainerDialogFragment.showDialog(
                manager,
                ZMEncryptDataInputKeyFragment::class.java.name,
                args)
        }
    }

    private var cancelButton: Button? = null
    private var nextButton: Button? = null
    private var loadingView: ImageView? = null
    private var backupKeyInput: BackupKeyEditText? = null
    private var loading = false
    /**
     * Id of the latest submission. sinkListener ignores replies whose id differs, so a second Next
     * click makes any earlier reply a no-op.
     */
    private var requestId: String? = ""
    /**
     * Kept so the confirm page receives the same key the server checked, even if the input text
     * has changed since.
     */
    private var backupKey: String = ""

    /**
     * While waiting, the input is disabled and Next is swapped for the spinner. Next uses
     * INVISIBLE, which keeps its space in the layout, while hideLoading uses GONE for the spinner.
     */
    private fun setLoading(loading: Boolean) {
        this.loading = loading
        backupKeyInput?.setEditTextEnable(!loading)
        if (loading) {
            nextButton?.visibility = View.INVISIBLE
            showLoading()
        } else {
            nextButton?.visibility = View.VISIBLE
            hideLoading()
        }
    }

    /**
     * The id and key are stored before the request is sent, so the reply can be matched no matter
     * when it arrives.
     */
    private fun submitBackupKey(key: String) {
        setLoading(true)
        val requestId = SipServerHelper.newRequestId()
        this.requestId = requestId
        this.backupKey = key
        SipServerHelper.getDevicesToReviewForBackupKey(requestId, key)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnNext -> {
                // A null text becomes an empty string. Next only becomes enabled once the input
                // reports it is complete, through the listener set in onViewCreated.
                val key = backupKeyInput?.text.orEmpty()
                submitBackupKey(key)
            }
            R.id.btnCancel -> {
                finishFragment(true)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_encrypt_data_input_key,
            container,
            false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        cancelButton = view.findViewById(R.id.btnCancel)
        cancelButton?.setOnClickListener(this)
        nextButton = view.findViewById(R.id.btnNext)
        nextButton?.setOnClickListener(this)

        loadingView = view.findViewById(R.id.ivInputLoading)
        backupKeyInput = view.findViewById(R.id.etBackupKey)
        // Next's enabled state follows isComplete on every text change, so an incomplete key
        // cannot be submitted by click.
        backupKeyInput?.setTextChangeListener(object: BackupKeyEditText.TextChangeListener {

            override fun onTextChanged(text: String, isComplete: Boolean) {
                nextButton?.isEnabled = isComplete
            }
        })

        // The prompt text is formatted with the name from ZMEncryptDataGlobalHandler.promptName().
        view.findViewById<TextView>(R.id.prompt)?.text = getString(
            R.string.zm_encrypt_data_input_backup_key_prompt_577197,
            ZMEncryptDataGlobalHandler.promptName()
        )

        // These registrations pair with the removals in onDestroyView, so neither singleton keeps
        // calling this fragment after its view is gone.
        IZmKbServiceSinkUI.getInstance().addListener(sinkListener)
        ZMEncryptDataGlobalHandler.instance.addListener(this)
        // Repeats the sign-on gate after setup, which closes the screen when it was opened by a
        // path that skips the companion checks.
        val loginApp = ServiceBridge.getInstance().getService(IZmSignService::class.java)?.loginApp
        if (loginApp != null && loginApp.isWebSignedOn.not()) {
            finishFragment(false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        IZmKbServiceSinkUI.getInstance().removeListener(sinkListener)
        ZMEncryptDataGlobalHandler.instance.removeListener(this)
    }

    /**
     * A FinishEvent always closes the screen. An ExcludedTargetsEvent closes it only when its
     * targets list this class, and every other event is ignored.
     */
    override fun onEncryptDataEvent(event: EncryptDataEvent) {
        when (event) {
            is EncryptDataEvent.FinishEvent -> {
                finishFragment(false)
            }

            is EncryptDataEvent.ExcludedTargetsEvent -> {
                // For example, the event posted by sinkListener lists only ActivityPageType, so
                // this check is false for that event and the screen stays open.
                if (event.targets.contains(ZMEncryptDataInputKeyFragment::class.java)) {
                    finishFragment(false)
                }
            }

            else -> {
                // DO NOTHING.
            }
        }
    }

    /**
     * The drawable is animated only when it implements Animatable; otherwise it is just made
     * visible.
     */
    private fun showLoading() {
        loadingView?.visibility = View.VISIBLE
        val d = loadingView?.drawable
        if (d is Animatable) {
            d.start()
        }
    }

    private fun hideLoading() {
        loadingView?.visibility = View.GONE
        val d = loadingView?.drawable
        if (d is Animatable) {
            d.stop()
        }
    }

    private val sinkListener: IZmKbServiceSinkUI.GenerateBackupKeyListener =
        object : IZmKbServiceSinkUI.GenerateBackupKeyListener() {

            // Handles the reply to getDevicesToReviewForBackupKey. Every reply that matches the
            // current request ends in one of three ways: navigation to the confirm page, an error
            // toast, or a generic toast.
            override fun onGetDevicesToReviewForBackupKey(requestId: String?, errorOrResultProto: PTAppProtos.ZmDevicesToReviewForBackupKeyErrorOrResultProto?) {
                // A mismatched reply returns before setLoading, so the loading state of the newer
                // pending request is left alone.
                if (requestId != this@ZMEncryptDataInputKeyFragment.requestId) {
                    return
                }
                // Loading is cleared before any branch runs, so after any toast the input and Next
                // are usable again for a retry.
                setLoading(false)
                // With no proto at all, the generic toast is shown with -1 as its format argument.
                if (errorOrResultProto == null) {
                    // Something wrong.
                    ZmToast.show(
                        getString(
                            R.string.zm_encrypt_data_toast_something_wrong_506192,
                            -1), Toast.LENGTH_LONG)
                    return
                }
                // The result path needs both hasResult and isResult to be true. A result without
                // identityAndDevices falls to the generic toast.
                if (errorOrResultProto.hasResult() && errorOrResultProto.isResult) {
                    val result = errorOrResultProto.result
                    if (result.hasIdentityAndDevices()) {
                        // The mapped flow is stored in the shared data holder before the confirm
                        // page opens, so that page can read it.
                        val flow = EncryptDataMapper.mapIdentityAndDevices(
                            result.identityAndDevices,
                            EncryptDataType.APPLY_KEY)
                        ZMEncryptDataGlobalHandler.dataHolder().update(flow)
                        val pageType = EncryptDataFlow.ApplyBackupKeyPageType(backupKey)
                        // On tablets the screen is finished first and the confirm page is then
                        // pushed into the container. On other devices the confirm page is opened
                        // first and this screen is finished afterwards.
                        if (ZmDeviceUtils.isTabletNew(context)) {
                            finishFragment(true)
                            ZMEncryptDataConfirmFragment.showInContainer(this@ZMEncryptDataInputKeyFragment, pageType)
                        } else {
                            ZMEncryptDataConfirmFragment.show(this@ZMEncryptDataInputKeyFragment, pageType)
                            finishFragment(true)
                        }
                        // Posted after navigation, so any listener whose targets include
                        // ActivityPageType reacts once the confirm page is already requested.
                        ZMEncryptDataGlobalHandler.instance.postEvent(
                            EncryptDataEvent.ExcludedTargetsEvent(
                            listOf(
                                EncryptDataFlow.ActivityPageType::class.java)))
                    } else {
                        ZmToast.show(
                            getString(
                                R.string.zm_encrypt_data_toast_something_wrong_506192,
                                -1), Toast.LENGTH_LONG)
                        return
                    }
                } else if (errorOrResultProto.hasErrorDesc()) {
                    // The error is logged and passed to the global handler, then a toast is picked
                    // by code. For example, 20015 shows the invalid-key toast, while 7 shows the
                    // generic toast with 7 as its argument.
                    Logger2.error(
                        TAG,
                        "[OnGetDevicesToReviewForBackupKey] error, code: ${errorOrResultProto.errorDesc.errorCode}, msg: ${errorOrResultProto.errorDesc.errorMsg}"
                    )
                    ZMEncryptDataGlobalHandler.instance.handleError(errorOrResultProto.errorDesc)
                    val errorCode = errorOrResultProto.errorDesc.errorCode
                    when (errorCode) {
                        20002 -> {
                            ZmToast.show(
                                getString(
                                    R.string.zm_encrypt_data_toast_incorrect_key_506192,
                                    errorCode), Toast.LENGTH_LONG)
                            return
                        }

                        13 -> {
                            ZmToast.show(
                                getString(
                                    R.string.zm_encrypt_data_toast_no_internet_506192,
                                    errorCode), Toast.LENGTH_LONG)
                            return
                        }

                        20015 -> {
                            ZmToast.show(
                                getString(
                                    R.string.zm_encrypt_data_toast_invalid_key_506192,
                                    errorCode), Toast.LENGTH_LONG)
                            return
                        }

                        else -> {
                            ZmToast.show(
                                getString(
                                    R.string.zm_encrypt_data_toast_something_wrong_506192,
                                    errorCode), Toast.LENGTH_LONG)
                            return
                        }
                    }
                } else {
                    // Something wrong.
                    ZmToast.show(
                        getString(
                            R.string.zm_encrypt_data_toast_something_wrong_506192,
                            -1), Toast.LENGTH_LONG)
                }
            }
        }
}
