/*
 * Hosts a MessageThreadFragment for the thread passed in the "MessageThread" parcelable extra, and
 * closes at once when that extra is absent. Back sets the SOFT_CANCEL result before finishing, and
 * onStop sets the result to -1.
 */
package ca.qualalor.oncallhealthandroid.messaging

import android.os.Bundle
import ca.qualalor.oncallhealthandroid.activities.OCActivity
import ca.qualalor.oncallhealthandroid.components.ActivityResultCodes
import ca.qualalor.oncallhealthandroid.models.MessageThread

class MessageThreadFragmentWrapper : OCActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val messageThread: MessageThread? = intent.extras?.getParcelable("MessageThread")
        messageThread?.let { thread ->
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, MessageThreadFragment.newInstance(thread))
                .commit()
        } ?: finish()
    }

    override fun onBackPressed() {
        // SOFT_CANCEL marks that the user left with back.
        setResult(ActivityResultCodes.SOFT_CANCEL)
        finish()
    }

    override fun onStop() {
        super.onStop()
        // -1 is the value of Activity.RESULT_OK.
        setResult(-1)
    }
}
