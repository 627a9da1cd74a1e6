/*
 * Shows an AttachmentsPager fragment full-screen and returns RESULT_OK on back press once the
 * pager's callback has fired. The flag for that callback is kept in the saved-instance bundle, so
 * a rotation after a change still yields RESULT_OK.
 */
package ca.qualalor.oncallhealthandroid.attachments

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import ca.qualalor.oncallhealthandroid.models.OnCallAppointment

class AttachmentsPagerFragmentWrapper : FragmentActivity() {


    private var setResultOkOnBackPress = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored before the fragment is built, so a change made before recreation is not lost.
        setResultOkOnBackPress = savedInstanceState?.getBoolean(RESULT_OK_ON_BACK_PRESS) ?: false
        val appointment = intent.extras?.getParcelable<OnCallAppointment>("OnCallAppointment")
        val startInFilesTab = intent.extras?.getBoolean(START_IN_FILES_TAB)?:false
        val fragment = AttachmentsPager.newInstance(appointment, startInFilesTab, intent.extras?.getBoolean(IS_PENDING)?:false, {
            setResultOkOnBackPress = true
        })
        supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(RESULT_OK_ON_BACK_PRESS, setResultOkOnBackPress)
    }

    override fun onBackPressed() {
        // Finishing directly skips the default back handling, so the caller receives the result
        // set just before.
        if (setResultOkOnBackPress) {
            setResult(RESULT_OK)
            finish()
        }else {
            super.onBackPressed()
        }
    }

    companion object {
        const val START_IN_FILES_TAB = "start_in_files_tab"
        const val IS_PENDING = "is_pending"
        private const val RESULT_OK_ON_BACK_PRESS = "result_ok_on_back_press"
    }
}
