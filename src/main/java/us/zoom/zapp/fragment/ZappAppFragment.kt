/*
 * Hosts a web app screen inside a fragment, for either a meeting or a non-meeting app instance.
 * onCreate reads the start arguments, and every later call to getZappAppInst depends on them, so
 * they must be set first. The fragment forwards its lifecycle callbacks to ZappAppComponent and
 * inflates the title bar into that component's container. It asks for camera permission whenever
 * the callback view model emits. Activity results and permission results go to buddy selection,
 * the meeting video toggle, or the hybrid selector, chosen by request code.
 */
package us.zoom.zapp.fragment

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.belrozo.videobox.SimpleActivity
import kotlinx.coroutines.launch
import us.zoom.hybrid.HybridManager
import us.zoom.hybrid.HybridWebUtils
import us.zoom.hybrid.safeweb.funcs.FileChooserListener
import us.zoom.libtools.core.MainThreadRunner
import us.zoom.libtools.utils.AccessibilityUtils
import us.zoom.module.api.IMainService
import us.zoom.module.api.meeting.IZmMeetingService
import us.zoom.bridge.ServiceBridge
import us.zoom.switchscene.helper.SwitchSceneHelper
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMFragment
import us.zoom.zapp.customview.actionsheet.ZappActionSheetComponent
import us.zoom.zapp.customview.titlebar.ZappTitleBarComponent
import us.zoom.zapp.customview.titlebar.style.TitleBarStyle
import us.zoom.zapp.data.ZappAppInst
import us.zoom.zapp.data.ZappStartArguments
import us.zoom.zapp.external.SceneSwitchListener
import us.zoom.zapp.helper.ZappBuddyHelper
import us.zoom.zapp.viewmodel.ZappCallBackViewModel
import kotlin.LazyThreadSafetyMode

class ZappAppFragment : ZMFragment(), ZappFragmentHost, FileChooserListener {

    companion object {
        private const val TAG = "ZappAppFragment"

        /**
         * The request code records what to do with video once the camera is granted: 4 opens it,
         * and 5 (below) closes it.
         */
        private const val REQUEST_CODE_OPEN_VIDEO_PERMISSION = 4

        private const val REQUEST_CODE_CLOSE_VIDEO_PERMISSION = 5
    }
    /**
     * Assigned in initViewModel during onCreate and read later by the view-lifecycle collector.
     */
    private lateinit var zappCallBackViewModel: ZappCallBackViewModel

    /**
     * Must be set in onCreate from the "ZAPP_START_ARGUMENTS" parcelable before getStartPageInfo,
     * getZappAppInst or any component that reads them is used.
     */
    private lateinit var zappStartArguments: ZappStartArguments

    /**
     * LazyThreadSafetyMode.NONE skips synchronization, so each component is built on first access
     * without locking.
     */
    private val mainUIComponent by lazy(LazyThreadSafetyMode.NONE) {
        ZappAppComponent(this)
    }

    /**
     * Reads getZappAppInst when first built, so its first access must come after
     * zappStartArguments is assigned; that first access is in inflaterTitleBar during
     * onCreateView.
     */
    private val titleBarComponent by lazy(LazyThreadSafetyMode.NONE) {
        ZappTitleBarComponent(this, getZappAppInst())
    }

    private val actionSheetComponent by lazy(LazyThreadSafetyMode.NONE) {
        ZappActionSheetComponent(this)
    }

    private val sceneSwitchedListener by lazy(LazyThreadSafetyMode.NONE) {
        SceneSwitchListener()
    }

    private fun bindSceneSwitchedListener(view: View) {
        // Only the conference instance registers, with this fragment passed as the owner; if the
        // view has no switch-scene view model, nothing is registered.
        if (zappStartArguments.appInst == ZappAppInst.CONF_INST) {
            SwitchSceneHelper.getSwitchSceneViewModel(view)?.apply {
                registerSceneSwitchedListener(this@ZappAppFragment, sceneSwitchedListener)
            }
        }
    }

    private fun disableFinishActivityByGesture() {
        val activity = requireActivity()
        if (activity is ZMActivity) {
            activity.disableFinishActivityByGesture(true)
        }
    }

    private fun inflaterTitleBar() {
        // In a conference the alternate style is used. Otherwise fromSettings is true when the
        // main service reports a launch from settings under "Apps" or the host is a
        // SimpleActivity; a missing service gives false.
        val style = if (getZappAppInst() == ZappAppInst.CONF_INST) {
            TitleBarStyle.createAlternate()
        } else {
            val mainService = ServiceBridge.getInstance().getService(IMainService::class.java)
            val fromSettings =
                mainService != null && (mainService.queryIsLaunchFromSettingsByKey("Apps") || activity is SimpleActivity)
            TitleBarStyle.create(fromSettings, true)
        }
        // The title bar goes into the component's container, so this needs
        // mainUIComponent.onCreateView to have run; with no container the title bar is skipped.
        val containerGroup = mainUIComponent.getContainerView() ?: return
        titleBarComponent.inflate(containerGroup, style)
    }

    private fun initActionSheetComponent() {
        actionSheetComponent.initialize()
    }

    private fun initCallbackViewModelObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs while the view lifecycle is at least STARTED, is cancelled on stop
            // and restarts on the next start; each emitted Boolean triggers one permission
            // request.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                zappCallBackViewModel.requestVideoPermissionFlow().collect(this@ZappAppFragment::requestVideoPermission)
            }
        }
    }

    private fun initViewModel() {
        zappCallBackViewModel = ZappCallBackViewModel.getInstance(getZappAppInst())
    }

    private fun requestVideoPermission(open: Boolean) {
        zm_requestPermissions(
            arrayOf("android.permission.CAMERA"),
            if (open) REQUEST_CODE_OPEN_VIDEO_PERMISSION else REQUEST_CODE_CLOSE_VIDEO_PERMISSION
        )
    }

    //<editor-fold desc="helper">

    override fun getStartPageInfo(): ZappStartArguments {
        return zappStartArguments
    }

    override fun getZappAppInst(): ZappAppInst {
        return getStartPageInfo().appInst
    }

    override fun fragment(): Fragment {
        return this@ZappAppFragment
    }

    override fun getTitleBarBottom(): Int = titleBarComponent.getTitleBarBottom()

    //</editor-fold>

    override fun fileChooserCallback(uris: Array<Uri>?) {
        HybridManager.getSelector().fileChooserCallback(uris)
    }

    override fun handleFileChooser(
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: WebChromeClient.FileChooserParams
    ) {
        // The file chooser opens only while the fragment is attached to an activity.
        activity?.let {
            HybridManager.getSelector().openFileChooser(
                this@ZappAppFragment, HybridWebUtils.getDefault(),
                filePathCallback, fileChooserParams
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val activity = activity
        // Any non-OK result, or a detached fragment, reports no file to the chooser and returns
        // without reaching the selector.
        if (activity == null || resultCode != Activity.RESULT_OK) {
            fileChooserCallback(null)
            return
        }
        data?.apply {
            when (requestCode) {
                // 1001 carries one selected buddy, which is sent to the app in the conference;
                // 1002 carries a selection of people.
                1001 -> {
                    ZappBuddyHelper.getSelectedBuddyInfo(this)?.let { mainUIComponent.sendAppInConf(it) }
                }
                1002 -> {
                    ZappBuddyHelper.getSelectedBuddies(this)?.let { mainUIComponent.onPersonsSelected(it) }
                }
                else -> {}
            }
        }
        // Every OK result, including 1001 and 1002, is also passed on to the hybrid selector, and
        // data may be null here.
        HybridManager.getSelector().onActivityResult(activity, requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the key is absent, zappStartArguments stays unassigned.
        arguments?.getParcelable<ZappStartArguments>("ZAPP_START_ARGUMENTS")?.let {
            zappStartArguments = it
        }
        disableFinishActivityByGesture()
        // Runs after the arguments are read because getInstance is keyed by getZappAppInst.
        initViewModel()
        mainUIComponent.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val fragmentView = mainUIComponent.onCreateView(inflater, container, savedInstanceState)
        // The order matters: the title bar needs the container created on the line above, and
        // focus is requested after the title bar exists.
        inflaterTitleBar()
        initActionSheetComponent()
        requestTitleFocus()
        mainUIComponent.attachHost(this)
        initCallbackViewModelObserver()
        return fragmentView
    }

    override fun onDestroy() {
        super.onDestroy()
        mainUIComponent.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mainUIComponent.onDestroyView()
    }

    fun onNewIntent(bundle: Bundle?) {
        // Only the component receives the new bundle; zappStartArguments keeps the value read in
        // onCreate.
        mainUIComponent.handleStartArguments(bundle)
    }

    override fun onPause() {
        super.onPause()
        mainUIComponent.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val zmConfMgrService = ServiceBridge.getInstance().getService(IZmMeetingService::class.java)
        // The first granted entry toggles video and stops the loop. For example, granting the
        // camera under code 4 calls openOrCloseVideo(true). A denial, or a missing meeting
        // service, changes nothing.
        if (requestCode == REQUEST_CODE_OPEN_VIDEO_PERMISSION) {
            for (i in permissions.indices) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    zmConfMgrService?.openOrCloseVideo(true)
                    break
                }
            }
        } else if (requestCode == REQUEST_CODE_CLOSE_VIDEO_PERMISSION) {
            for (i in permissions.indices) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    zmConfMgrService?.openOrCloseVideo(false)
                    break
                }
            }
        } else {
            // Request codes other than 4 and 5 belong to the hybrid selector.
            HybridManager.getSelector().onRequestPermissionsResult(this, requestCode, permissions, grantResults)
        }
    }

    override fun onResume() {
        super.onResume()
        mainUIComponent.onResume()
    }

    override fun onStart() {
        super.onStart()
        mainUIComponent.onStart()
    }

    override fun onStop() {
        super.onStop()
        mainUIComponent.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindSceneSwitchedListener(view)
    }

    fun requestTitleFocus() {
        // Focus is moved only for accessibility users. Posting runs the request after the current
        // main-thread work, and a container that is not yet attached is skipped.
        if (!AccessibilityUtils.isAccessibilityEnabled(context)) return
        MainThreadRunner.post {
            mainUIComponent.getContainerView()?.takeIf { it.isAttachedToWindow }
                ?.requestFocus(View.FOCUS_UP)
        }
    }

}
