/*
 * Waits for a backup key generated in the background, shows it read-only, lets the user copy it,
 * and reports that a key was added when Done is pressed. The companion functions check the sign-in
 * state and pack the request id (plus an optional result target) into arguments. They then open
 * the screen in an activity, push it onto an existing container dialog, or open a new container
 * dialog. onCreate reads the request id, onViewCreated binds views, enters the loading state and
 * registers two listeners, and onDestroyView removes both. The key-result listener ignores replies
 * for other request ids, fills the key on success, and on failure logs, shows a toast and closes.
 */
package com.belrozo.videobox.view.sip.voicemail.encryption.ui

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.PTAppProtos
import com.belrozo.videobox.sip.server.IZmKbServiceSinkUI
import com.belrozo.videobox.view.sip.voicemail.encryption.EncryptDataEvent
import com.belrozo.videobox.view.sip.voicemail.encryption.ZMEncryptDataGlobalHandler
import us.zoom.bridge.ServiceBridge
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.module.api.sign.IZmSignService
import us.zoom.uicommon.fragment.FragmentResultHelper
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.uicommon.widget.ZmToast
import us.zoom.videomeetings.R

/**
 * 展示密钥的界面
 */
class ZMEncryptDataGenerateKeyFragment : ZMDialogFragment(),
    SimpleActivity.ActivityEventListener,
    View.OnClickListener,
    ZMEncryptDataGlobalHandler.EncryptDataListener {

    /**
     * Set only from a successful generate result, so it stays null while loading and the copy
     * button does nothing until then.
     */
    private var backupKey: String? = null
    private var doneButton: Button? = null
    private var copyKeyButton: Button? = null
    private var keyLoadingView: ImageView? = null
    private var backupKeyEditText: BackupKeyEditText? = null
    /**
     * 密钥信息相关的视图
     */
    private var keyInfoGroup: Group? = null

    /**
     * 上个界面传进来的 requestId
     *
     * 当后台有数据回调时，只有与这个不相等的 requestId 才不是当前动作引起的回调
     */
    private var requestId: String? = null

    /**
     * 生成备份密钥结果的监听
     */
    private val generateKeyListener = object : IZmKbServiceSinkUI.GenerateBackupKeyListener() {
        // Replies carrying a different request id are dropped here, so results started by other
        // screens leave this view unchanged.
        override fun onGenerateBackupKeyResult(
            reqId: String?,
            proto: PTAppProtos.ZmGenerateBackupKeyErrorOrResultProto?
        ) {
            //判断 reqId 是否是当前请求
            if (reqId != requestId) {
                return
            }

            when {
                // Success needs a non-null proto flagged as a result and holding a result message;
                // anything else, including a null proto, falls into the error branch.
                proto != null && proto.isResult && proto.hasResult() -> {
                    backupKey = proto.result.backupKey
                    backupKeyEditText?.setText(backupKey)
                    setLoading(false)
                }

                else -> {
                    if (proto?.hasErrorDesc() == true) {
                        ZMEncryptDataGlobalHandler.instance.handleError(proto.errorDesc)
                    }

                    // A missing proto or error description gives -1, which is then logged and
                    // passed into the toast text.
                    val errorCode = proto?.errorDesc?.errorCode ?: -1
                    val errorMsg = proto?.errorDesc?.errorMsg
                    Logger2.e(
                        TAG,
                        "[OnGenerateBackupKeyEx] errorCode: $errorCode, errorMsg: $errorMsg",
                    )

                    // Code 13 picks the toast whose resource is named for no internet; every other
                    // code, including the -1 fallback, picks the unable-to-create-key toast.
                    if (errorCode == 13) {
                        ZmToast.show(
                            getString(R.string.zm_encrypt_data_toast_no_internet_506192, errorCode),
                            Toast.LENGTH_LONG
                        )
                    } else {
                        ZmToast.show(
                            getString(
                                R.string.zm_encrypt_data_toast_unable_create_key_506192,
                                errorCode
                            ),
                            Toast.LENGTH_LONG
                        )
                    }

                    // Each failure path closes the screen, so the loading spinner is not left
                    // running with an empty key field.
                    finishFragment(true)
                }
            }
        }
    }

    /**
     * true disables Done, hides the key group, and shows and starts the spinner; false reverses
     * all three. The animation is only started or stopped when the ImageView's drawable implements
     * Animatable.
     */
    private fun setLoading(v: Boolean) {
        if (v) {
            doneButton?.isEnabled = false
            keyInfoGroup?.visibility = View.GONE
            keyLoadingView?.visibility = View.VISIBLE

            //获取 drawable 并启动 Animatable 动画
            keyLoadingView?.let {
                if (it.drawable is Animatable) {
                    (it.drawable as Animatable).start()
                }
            }
        } else {
            doneButton?.isEnabled = true
            keyInfoGroup?.visibility = View.VISIBLE
            keyLoadingView?.visibility = View.GONE

            //获取 drawable 并停止 Animatable 动画
            keyLoadingView?.let {
                if (it.drawable is Animatable) {
                    (it.drawable as Animatable).stop()
                }
            }
        }
    }

    /**
     * FinishEvent always closes the screen, while ExcludedTargetsEvent closes it only if its
     * target list contains this class. Any other event is ignored. These paths pass false to
     * finishFragment, whereas the user and error paths pass true.
     */
    override fun onEncryptDataEvent(event: EncryptDataEvent) {
        when (event) {
            is EncryptDataEvent.FinishEvent -> {
                finishFragment(false)
            }

            is EncryptDataEvent.ExcludedTargetsEvent -> {
                if (event.targets
                        .contains(ZMEncryptDataGenerateKeyFragment::class.java)
                ) {
                    finishFragment(false)
                }
            }

            else -> {
                /*
                * ignore
                * */
            }
        }
    }

    override fun onKeyboardOpen() {}

    override fun onKeyboardClosed() {}

    /**
     * The request id is read before any view exists, so it is already set when the result listener
     * registered in onViewCreated compares against it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //获取上个界面传进来的 requestId
        requestId = arguments?.getString(ARG_REQ_ID)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_encrypt_data_generate_key,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both buttons send clicks to this fragment's onClick, which branches on the view id.
        doneButton = view.findViewById<Button>(R.id.btnDone).apply {
            setOnClickListener(this@ZMEncryptDataGenerateKeyFragment)
        }
        copyKeyButton = view.findViewById<Button>(R.id.btnCopyKey).apply {
            setOnClickListener(this@ZMEncryptDataGenerateKeyFragment)
        }
        keyLoadingView = view.findViewById(R.id.ivKeyLoading)
        backupKeyEditText = view.findViewById(R.id.edtBackupKey)
        keyInfoGroup = view.findViewById(R.id.gpKeyInfo)

        // The key field is not editable; its text comes only from the generate result.
        backupKeyEditText?.setEditTextEnable(false)
        // Loading is turned on before the listener is added, and the success branch of the
        // listener turns it off.
        setLoading(true)
        // Added here and removed in onDestroyView, matching the lifetime of the views the listener
        // writes into.
        IZmKbServiceSinkUI.getInstance().addListener(generateKeyListener)
        //注册加密数据事件监听
        ZMEncryptDataGlobalHandler.instance.addListener(this)

        //未进行网页登录时直接关闭
        ServiceBridge.getInstance()
            .getService(IZmSignService::class.java)?.loginApp?.apply {
                // If the sign service or its loginApp is null, this check is skipped and the
                // screen stays open.
                if (!isWebSignedOn) {
                    finishFragment(false)
                }
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Removes both listeners added in onViewCreated, so neither source calls back into this
        // fragment once its view is destroyed.
        IZmKbServiceSinkUI.getInstance().removeListener(generateKeyListener)
        //脱离用户通知
        ZMEncryptDataGlobalHandler.instance.removeListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnDone -> {
                finishWithResult()
            }

            R.id.btnCopyKey -> {
                //复制秘钥
                val clipboard =
                    activity?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                        ?: return

                // Copying is skipped when there is no clipboard service or when the key is null or
                // empty, which is the case before a successful result.
                val key = backupKey ?: return
                if (key.isEmpty()) return

                val clip = ClipData.newPlainText("BackupKey", key)
                clipboard.setPrimaryClip(clip)
                ZmToast.show(R.string.zm_encrypt_data_toast_copied_506192, Toast.LENGTH_LONG)
            }

            else -> {
                /* ignore */
            }
        }
    }

    /**
     * A null bundle is ignored; otherwise the bundle goes to FragmentResultHelper, which is the
     * tablet path used by finishWithResult.
     */
    override fun setTabletFragmentResult(args: Bundle?) {
        if (args == null) return
        FragmentResultHelper.setFragmentResult(this, args)
    }

    override fun onBackPressed(): Boolean {
        return true
    }

    override fun onTipLayerTouched(): Boolean {
        return false
    }

    override fun onSearchRequested(): Boolean {
        return false
    }

    /**
     * On tablets the flag travels as a fragment result bundle; on other devices it is sent as a
     * RESULT_OK intent on the host activity. Both carry ARG_BACKUP_KEY_ADDED set to true, and then
     * the screen closes.
     */
    private fun finishWithResult() {
        if (ZmDeviceUtils.isTabletNew()) {
            //设置结果
            val bundle = Bundle().apply {
                putBoolean(ARG_BACKUP_KEY_ADDED, true)
            }
            setTabletFragmentResult(bundle)
        } else {
            activity?.setResult(
                Activity.RESULT_OK,
                Intent().apply {
                    putExtra(ARG_BACKUP_KEY_ADDED, true)
                }
            )
        }

        finishFragment(true)
    }

    companion object {
        private const val TAG = "ZMEncryptDataGenerateKeyFragment"

        private const val ARG_REQ_ID = "arg_req_id"

        private const val ARG_BACKUP_KEY_ADDED = "arg_backup_key_added"

        /**
         * Returns early only when the sign service reports that the user is not signed in on the
         * web; a null service or loginApp lets the call proceed. The request code is passed to
         * SimpleActivity together with the request id argument.
         */
        fun show(
            fragment: Fragment,
            reqId: String,
            requestCode: Int
        ) {
            ServiceBridge.getInstance()
                .getService(IZmSignService::class.java)?.loginApp?.apply {
                    if (!isWebSignedOn) return
                }

            val bundle = Bundle().apply {
                putString(ARG_REQ_ID, reqId)
            }
            SimpleActivity.show(
                fragment,
                ZMEncryptDataGenerateKeyFragment::class.java.name,
                bundle,
                requestCode
            )
        }

        /**
         * 父 fragment 是容器弹窗时直接压入该容器，否则新建一个容器弹窗来展示
         */
        fun showForResult(
            fragment: Fragment,
            reqId: String,
            resultTargetId: String,
            requestCode: Int
        ) {
            ServiceBridge.getInstance()
                .getService(IZmSignService::class.java)?.loginApp?.apply {
                    if (!isWebSignedOn) return
                }

            // If the parent is a container dialog, the new screen is pushed onto it. Otherwise, if
            // the caller is a ZMDialogFragment, a new container dialog is opened. In any other
            // case nothing is shown.
            val parentFragment = fragment.parentFragment
            if (parentFragment is ZmContainerDialogFragment) {
                //压入当前的容器弹窗
                val fragment = ZMEncryptDataGenerateKeyFragment().apply {
                    arguments = Bundle().apply {
                        putString(ARG_REQ_ID, reqId)
                        // The result target id and request code are written into the same
                        // arguments bundle as the request id.
                        FragmentResultHelper.putResultTarget(this, resultTargetId, requestCode)
                    }
                }
                parentFragment.pushFragment(fragment)
            } else if (fragment is ZMDialogFragment) {
                //在新的容器弹窗中展示
                showInManager(
                    fragment.getFragmentManagerByType(2),
                    reqId,
                    resultTargetId,
                    requestCode,
                )
            }
        }

        /**
         * The fragment manager may be null and is passed unchanged to showDialog; the same sign-in
         * guard as the other entry points runs first.
         */
        fun showInManager(
            fragmentManager: FragmentManager?,
            reqId: String,
            resultTargetId: String,
            requestCode: Int
        ) {
            ServiceBridge.getInstance()
                .getService(IZmSignService::class.java)?.loginApp?.apply {
                    if (!isWebSignedOn) return
                }

            val bundle = Bundle().apply {
                putString(ARG_REQ_ID, reqId)
                FragmentResultHelper.putResultTarget(this, resultTargetId, requestCode)
            }
            ZmContainerDialogFragment.showDialog(
                fragmentManager,
                ZMEncryptDataGenerateKeyFragment::class.java.name,
                bundle,
            )
        }
    }
}
