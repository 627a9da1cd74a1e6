/*
 * Hosts a fragment whose class and arguments travel as intent extras. launch writes those extras,
 * starts this activity for a result and picks the transition. onNewIntent later hands a fresh
 * argument bundle to the fragment already shown. The extra keys are plain strings, so every writer
 * and reader must spell them the same way.
 */
package us.zoom.zapp.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.utils.ActivityTransitionUtils.overrideTransition
import us.zoom.libtools.utils.ActivityLauncher
import us.zoom.libtools.utils.StatusBarUtils
import us.zoom.libtools.utils.UiUtils
import us.zoom.uicommon.helper.StatusBarColorHelper
import us.zoom.videomeetings.R

class ZappAppActivity : SimpleActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The second argument is true only outside night mode, so the status bar follows the
        // system theme.
        StatusBarUtils.applyStatusBarStyle(
            this,
            !UiUtils.isSystemNightMode(),
            R.color.background_bg_neutral,
            StatusBarColorHelper.isStatusBarColorLocked(this)
        )
    }

    override fun onNewIntent(intent: Intent) {
        // If the main fragment is not a ZappAppFragment, the new intent is dropped. A missing
        // argument extra reaches the fragment as null.
        super.onNewIntent(intent)
        (findMainFragment() as? ZappAppFragment)?.onNewIntent(intent?.getBundleExtra("fragmentArguments"))
    }

    companion object {

        fun launch(
            activity: Activity, fragmentClass: String?, args: Bundle?,
            requestCode: Int, animType: Int
        ) {
            val intent = Intent(activity, ZappAppActivity::class.java)
            intent.putExtra("fragmentClass", fragmentClass)
            intent.putExtra("fragmentArguments", args)
            intent.putExtra("animType", animType)
            // The transition is set right after the start call so that it applies to this launch.
            ActivityLauncher.startActivityForResult(activity, intent, requestCode)
            //page anim
            when (animType) {
                0 -> overrideTransition(
                    activity,
                    R.anim.zm_slide_in_right,
                    R.anim.zm_slide_out_left
                )

                1 -> overrideTransition(activity, R.anim.zm_slide_in_bottom, R.anim.zm_fade_out)
                2 -> overrideTransition(activity, R.anim.zm_fade_in, R.anim.zm_fade_out)
                3 -> overrideTransition(activity, R.anim.zm_enlarge_in, R.anim.zm_enlarge_out)

                else -> overrideTransition(
                    activity,
                    R.anim.zm_slide_in_right,
                    R.anim.zm_slide_out_left
                )
            }
        }
    }
}
