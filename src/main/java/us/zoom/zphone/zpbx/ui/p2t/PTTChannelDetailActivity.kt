/*
 * Shows the PTT channel detail fragment, either in this activity on phones or, on tablets, by
 * routing the same fragment into the phone tab through a fragment result. The show method chooses
 * the path by device type. The returnToPtt method always launches this activity, passing only a
 * channel id. Once created, the activity registers two listeners that close it when the SIP call
 * service stops or when feature option or user info callbacks pass the checks below; onDestroy
 * removes both. Fragment arguments travel under ARG_FRAGMENT_ARGUMENTS in both the intent and the
 * tablet route bundle.
 */
package us.zoom.zphone.zpbx.ui.p2t

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle

import com.belrozo.videobox.ptapp.PhoneProtos
import com.belrozo.videobox.utils.ActivityTransitionUtils

import us.zoom.libtools.fragmentmanager.runSafeTransactionOnActivity
import us.zoom.libtools.utils.ActivityLauncher
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.module.api.IMainService
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.bridge.ServiceBridge
import us.zoom.videomeetings.R
import us.zoom.zphone.PbxFeatureOptions
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.IModuleBaseListenerUI
import us.zoom.zphone.zpbx.fragment.tablet.PhoneTabFragment
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI

import us.zoom.zphone.zpbx.ui.p2t.PTTChannelDetailFragment

class PTTChannelDetailActivity : ZMActivity() {
    /**
     * Closes the screen whenever the SIP call service reports it stopped, whatever the value of
     * willRestartLater.
     */
    private val mIModuleBaseListener: IModuleBaseListenerUI.IModuleBaseListenerAdapter =
        object : IModuleBaseListenerUI.IModuleBaseListenerAdapter() {
            override fun onSIPCallServiceStopped(willRestartLater: Boolean) {
                super.onSIPCallServiceStopped(willRestartLater)
                finish()
            }
        }
    private val mDataServiceListener: IDataServiceListenerUI.IDataServiceListener =
        object : IDataServiceListenerUI.EmptyIDataServiceListener() {
            // Closes when bit 45 is among the changed bits and SIP integration is enabled.
            // Otherwise it still closes if isPbxFeature46 is true, so a change to unrelated bits
            // can also close it. The early return stops finish from being called twice.
            override fun OnPBXFeatureOptionsChanged(
                changedBits: List<PhoneProtos.CmmPBXFeatureOptionBit>?
            ) {
                if (PbxFeatureOptions.hasFeatureBit(
                        changedBits,
                        45
                    ) && CmmSIPCallManager.getInstance().isSipIntegrationEnabled()
                ) {
                    finish()
                    return
                }
                if (PbxFeatureOptions.isPbxFeature46()) finish()
            }

            // Uses the same checks as the change callback, but the bit test counts only when is_ok
            // is true. The isPbxFeature46 check runs even after a failed request.
            override fun OnRequestDoneForUpdatePBXFeatureOptions(
                is_ok: Boolean,
                changedBits: List<PhoneProtos.CmmPBXFeatureOptionBit>?
            ) {
                super.OnRequestDoneForUpdatePBXFeatureOptions(is_ok, changedBits)
                if (is_ok && PbxFeatureOptions.hasFeatureBit(
                        changedBits,
                        45
                    ) && CmmSIPCallManager.getInstance().isSipIntegrationEnabled()
                ) {
                    finish()
                    return
                }
                if (PbxFeatureOptions.isPbxFeature46()) finish()
            }

            // Closes only when the query succeeded and SIP integration is enabled.
            override fun onQueryPBXUserInfoDone(is_ok: Boolean, webResponseProto: PhoneProtos.CmmPBXWebResponseProto?) {
                super.onQueryPBXUserInfoDone(is_ok, webResponseProto)
                if (is_ok && CmmSIPCallManager.getInstance().isSipIntegrationEnabled()) finish()
            }
        }

    /**
     * The reversed slide animation is applied after super.finish, so the exit mirrors the
     * right-to-left slide used when show opens this activity.
     */
    override fun finish() {
        super.finish()
        ActivityTransitionUtils.overrideTransition(this, R.anim.zm_slide_in_left, R.anim.zm_slide_out_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Phones are locked to portrait; tablets keep the default orientation.
        if (!ZmDeviceUtils.isTabletNew(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        }

        val service = ServiceBridge.getInstance().getService(IMainService::class.java)
        // Without a main service, or before its board is initialized, the activity closes before
        // any layout is set or listeners are added.
        if (service == null || !service.isMainBoardInitialized()) {
            finish()
            return
        }

        setContentView(R.layout.zm_ptt_channel_detail_activity)

        // Arguments come straight from the intent extra, so they are null when the caller passed
        // no bundle.
        val fragment = PTTChannelDetailFragment().apply {
            arguments = intent.getBundleExtra(ARG_FRAGMENT_ARGUMENTS)
        }

        // Listeners are registered before the restore check, so a recreated activity gets them
        // too.
        IModuleBaseListenerUI.instance.addListener(mIModuleBaseListener)
        IDataServiceListenerUI.getInstance().addListener(mDataServiceListener)

        // On restore the fragment manager re-adds the fragment itself.
        if (savedInstanceState != null) return
        // The fragment is tagged with its class name. The transaction is allowed to lose state, so
        // the add still goes ahead late in the lifecycle.
        runSafeTransactionOnActivity {
            setAllowStateLoss(true)
            addToContainerWithTag(
                R.id.fragment_container_view,
                fragment,
                PTTChannelDetailFragment::class.java.name
            )
        }
    }

    /**
     * Removes the two listeners added in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        IModuleBaseListenerUI.instance.removeListener(mIModuleBaseListener)
        IDataServiceListenerUI.getInstance().removeListener(mDataServiceListener)
    }

    companion object {
        const val ARG_FRAGMENT_ARGUMENTS = "arg_fragment_arguments"

        @JvmStatic
        fun show(activity: ZMActivity?, bundle: Bundle?) {
            // A null activity makes the call do nothing.
            activity ?: return
            if (ZmDeviceUtils.isTabletNew(activity)) {
                // On tablets the detail page is routed into the phone tab instead of a new activity
                val resultBundle = Bundle()
                val mainService = ServiceBridge.getInstance()
                    .getService(IMainService::class.java)
                mainService?.showPhoneTabFragment()
                val tabFragment = ServiceBridge.getInstance()
                    .getService(IMainService::class.java)?.getTabletPhoneTabFragment()
                // Nothing is shown if the service or the tab fragment is missing, or if
                // getFragmentManagerByType(2) returns null, even though showPhoneTabFragment may
                // already have run.
                if (tabFragment != null && tabFragment is PhoneTabFragment) {
                    val fm = tabFragment.getFragmentManagerByType(2)
                    fm?.let {
                        // The route bundle names the fragment class and an open action. It sets
                        // the returnable and clear-all-stack flags and nests the caller's bundle
                        // under ARG_FRAGMENT_ARGUMENTS. It is then delivered as a fragment result
                        // under the tablet route key.
                        resultBundle.putString(
                            "route_classname",
                            PTTChannelDetailFragment::class.java.name,
                        )
                        resultBundle.putString(
                            "route_action",
                            "fragment_route_open",
                        )
                        resultBundle.putBoolean(
                            "fragment_route_args_returnable",
                            true,
                        )
                        resultBundle.putBoolean(
                            "fragment_route_args_clear_all_stack",
                            true,
                        )
                        resultBundle.putBundle(ARG_FRAGMENT_ARGUMENTS, bundle)
                        it.setFragmentResult(
                            "tablet_phone_fragment_route",
                            resultBundle,
                        )
                    }
                }
            } else {
                // On phones this activity starts with the bundle as an extra and slides in from
                // the right.
                val intent = Intent(activity, PTTChannelDetailActivity::class.java)
                intent.putExtra(ARG_FRAGMENT_ARGUMENTS, bundle)
                ActivityLauncher.startActivity(activity, intent)
                ActivityTransitionUtils.overrideTransition(
                    activity,
                    R.anim.zm_slide_in_right,
                    R.anim.zm_slide_out_left
                )
            }
        }

        @JvmStatic
        fun returnToPtt(context: Context?, channelID: String?) {
            // A null context or an empty or null channel id makes the call do nothing. Otherwise
            // the activity opens with a bundle that holds only channel_id.
            if (context == null || StringUtils.isEmptyOrNull(channelID)) {
                return
            }
            val intent = Intent(context, PTTChannelDetailActivity::class.java)
            val args = Bundle()
            args.putString("channel_id", channelID)
            intent.putExtra(ARG_FRAGMENT_ARGUMENTS, args)
            // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            ActivityLauncher.startActivity(context, intent)
        }
    }
}
