/*
 * Hosts the live transcript screen as an activity that wraps a single PBXLiveTranscriptFragment.
 * show packs the caller's bundle into the intent, and onCreate hands that bundle to the fragment
 * as its arguments. The screen slides up from the bottom on entry and slides back down on finish,
 * each paired with a fade of the other screen.
 */
package us.zoom.zphone.zpbx.ui.livetranscript

import android.content.Intent
import android.os.Bundle
import com.belrozo.videobox.utils.ActivityTransitionUtils
import us.zoom.libtools.fragmentmanager.runSafeTransactionOnActivity
import us.zoom.libtools.utils.ActivityLauncher
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R

class PBXLiveTranscriptActivity : ZMActivity() {

    companion object {

        private const val ARG_FRAGMENT_ARGUMENTS = "arg_fragment_arguments"

        @JvmStatic
        fun show(activity: ZMActivity?, bundle: Bundle?) {
            activity ?: return

            val intent = Intent(activity, PBXLiveTranscriptActivity::class.java)
            intent.putExtra(ARG_FRAGMENT_ARGUMENTS, bundle)
            ActivityLauncher.startActivity(activity, intent)
            ActivityTransitionUtils.overrideTransition(
                activity,
                R.anim.zm_slide_in_bottom,
                R.anim.zm_fade_out
            )
        }
    }

    override fun finish() {
        super.finish()
        ActivityTransitionUtils.overrideTransition(
            this, R.anim.zm_fade_in, R.anim.zm_slide_out_bottom
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.zm_sip_live_transcription_activity)
        // On recreation the fragment manager restores the existing fragment, so adding another
        // here would stack a duplicate.
        if (savedInstanceState != null) return
        val fragment = PBXLiveTranscriptFragment()
        fragment.arguments = intent.getBundleExtra(ARG_FRAGMENT_ARGUMENTS)
        runSafeTransactionOnActivity {
            // State loss is allowed so the add still runs if state has already been saved.
            setAllowStateLoss(true)
            addToContainerWithTag(
                R.id.fragment_container_view,
                fragment,
                PBXLiveTranscriptFragment::class.java.name
            )
        }
    }
}
