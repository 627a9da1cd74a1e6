/*
 * Hosts the call feedback fragment as a full-screen activity. show wraps the caller's argument
 * bundle in one intent extra, and onCreate unwraps that bundle into a new PBXCallFeedbackFragment.
 * The same fade animations are used when the activity opens and when it finishes.
 */
package us.zoom.zphone.zpbx.ui.feedback

import android.content.Intent
import android.os.Bundle
import com.belrozo.videobox.utils.ActivityTransitionUtils
import us.zoom.libtools.fragmentmanager.runSafeTransactionOnActivity
import us.zoom.libtools.utils.ActivityLauncher
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R

class PBXCallFeedbackActivity : ZMActivity() {

    override fun finish() {
        // The transition override comes after super.finish so that it applies to this exit.
        super.finish()
        ActivityTransitionUtils.overrideTransition(this, R.anim.zm_fade_in, R.anim.zm_fade_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.zm_sip_call_feedback_activity)
        // After recreation the fragment manager restores the existing fragment, so adding another
        // here would stack a duplicate.
        if (savedInstanceState != null) return
        val fragment = PBXCallFeedbackFragment()
        fragment.arguments = intent.getBundleExtra(ARG_FRAGMENT_ARGUMENTS)
        runSafeTransactionOnActivity {
            // Lets the commit go through even if the activity state was already saved, at the risk
            // of that transaction not being restored.
            setAllowStateLoss(true)
            addToContainerWithTag(
                R.id.fragment_container_view,
                fragment,
                PBXCallFeedbackFragment::class.java.name
            )
        }
    }

    companion object {

        private const val ARG_FRAGMENT_ARGUMENTS = "arg_fragment_arguments"

        @JvmStatic
        fun show(activity: ZMActivity?, args: Bundle?) {
            // A null activity shows nothing.
            if (activity == null) {
                return
            }
            val intent = Intent(activity, PBXCallFeedbackActivity::class.java)
            intent.putExtra(ARG_FRAGMENT_ARGUMENTS, args)
            ActivityLauncher.startActivity(activity, intent)
            ActivityTransitionUtils.overrideTransition(
                activity,
                R.anim.zm_fade_in,
                R.anim.zm_fade_out
            )
        }
    }
}
