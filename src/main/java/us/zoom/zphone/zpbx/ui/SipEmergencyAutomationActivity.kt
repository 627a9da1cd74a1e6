/*
 * Opens the emergency-call automation flow. Tablets show SipEmergencyAutomationFragment in a
 * container dialog. Phones start this activity, which then places that fragment in its content
 * area. The emergency number travels in the "arg_emergency_number" extra both ways.
 */
package us.zoom.zphone.zpbx.ui

import android.content.Intent
import android.os.Bundle
import com.belrozo.videobox.utils.ActivityTransitionUtils
import us.zoom.libtools.fragmentmanager.runSafeTransactionOnActivity
import us.zoom.libtools.utils.ActivityLauncher
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.videomeetings.R

class SipEmergencyAutomationActivity : ZMActivity() {
    companion object {
        /**
         * A null activity makes this a no-op. When the caller omits the number, the default
         * argument value is used.
         */
        fun showEmergencyCall(activity: ZMActivity?, number: String? = "933") {
            if (activity == null) {
                return
            }
            val args = Bundle().apply {
                putString("arg_emergency_number", number)
            }

            if (ZmDeviceUtils.isTabletNew(activity)) {
                ZmContainerDialogFragment.showDialog(
                    activity.supportFragmentManager,
                    SipEmergencyAutomationFragment::class.java.name,
                    args
                )
            } else {
                val intent = Intent(activity, SipEmergencyAutomationActivity::class.java)
                // CLEAR_TOP brings back an existing instance of this activity rather than stacking
                // a second one above it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtras(args)
                ActivityLauncher.startActivity(activity, intent)
                ActivityTransitionUtils.overrideTransition(
                    activity,
                    R.anim.zm_slide_in_bottom,
                    R.anim.zm_fade_out
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a restore, the fragment manager brings back the existing fragment on its own, so
        // adding it again only on a fresh start avoids a duplicate.
        if (savedInstanceState == null) {
            runSafeTransactionOnActivity {
                setAllowStateLoss(true)
                replaceInContainerWithTag(
                    android.R.id.content,
                    SipEmergencyAutomationFragment.newInstance(intent.getStringExtra("arg_emergency_number")),
                    SipEmergencyAutomationFragment::class.java.name,
                )
            }
        }
    }
}
