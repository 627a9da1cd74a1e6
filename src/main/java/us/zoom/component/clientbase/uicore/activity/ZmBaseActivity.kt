/*
 * Base activity that attaches each instance to CapturePreventorManager.di right after the
 * superclass onCreate, so subclasses must call super.onCreate to get this.
 */
package us.zoom.component.clientbase.uicore.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import us.zoom.uicommon.capture.preventor.CapturePreventorManager

open class ZmBaseActivity : AppCompatActivity() {

    companion object {
        private const val TAG = "ZmBaseActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        CapturePreventorManager.di.attachToActivity(this)
    }
}
