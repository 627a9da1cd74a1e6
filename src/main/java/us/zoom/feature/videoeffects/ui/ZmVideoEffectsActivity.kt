/*
 * An abstract activity that hosts one compose page built by VideoEffectsManager, hands activity
 * and permission results to it, and closes it on back press or when the page asks. In onCreate,
 * meetLauchCondition runs first, and a false result finishes the activity before any page exists.
 * Every later callback therefore reaches the page through a null-safe call. Both close paths go
 * through finishActivity, which clears the page before finishing.
 */
package us.zoom.feature.videoeffects.ui

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.fragment.app.FragmentActivity
import us.zoom.component.clientbase.uicore.compose.PageHost
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.core.helper.Logger2
import us.zoom.feature.videoeffects.VideoEffectsManager
import us.zoom.uicommon.activity.ZMActivity

public abstract class ZmVideoEffectsActivity : ZMActivity(), PageHost {

    companion object {
        private const val TAG = "ZmVideoEffectsActivity"
    }

    private var videoEffectsPage: ZmAbsComposePage? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger2.log(TAG, "onCreate called")
        super.onCreate(savedInstanceState)
        // This runs after super.onCreate, so finishing here is legal, and the early return leaves
        // videoEffectsPage null.
        if (!meetLauchCondition()) {
            finish()
            return
        }
        disableFinishActivityByGesture(true)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR

        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        // The page is assigned before setContent, and the !! inside the composable depends on this
        // order.
        videoEffectsPage = VideoEffectsManager.createPage(this)
        setContent {
            videoEffectsPage!!.MainPage()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back press is routed through finishActivity so the page is cleared instead of the
        // activity just finishing.
        finishActivity()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        videoEffectsPage?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // If the launch condition failed, no page exists and these results are dropped.
        videoEffectsPage?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    // Subclasses may refuse to open the page; the activity then finishes right away.
    open fun meetLauchCondition(): Boolean {
        return true
    }

    /**
     * This is shared by back press and requestClosePage, so both ways out clear the page before
     * finish.
     */
    private fun finishActivity() {
        videoEffectsPage?.clear()
        finish()
    }

    /**
     * The page reaches its host activity through this property.
     */
    override val attachedActivity: FragmentActivity get() {
        return this
    }

    override fun requestClosePage(param: Any?) {
        finishActivity()
    }
}
