/*
 * On success starts the prepared call intent from the fragment with VIDEO_ACTIVITY, so its result
 * returns to the fragment. On failure shows the exception's message, or a generic error string
 * when that message is null.
 */
package ca.qualalor.oncallhealthandroid.roster.ui.main

import android.content.Intent
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.components.ActivityCodes
import ca.qualalor.oncallhealthandroid.helpers.displaySnackbar

internal class JoinCallResult(
    private val result: Result<Intent>,
    private val fragment: ContactAppointmentsFragment
) : () -> Unit {
    override fun invoke() {
        if (result.isSuccess) {
            val intent = result.getOrNull()!!

            fragment.startActivityForResult(intent, ActivityCodes.VIDEO_ACTIVITY)
        }

        result.exceptionOrNull()?.let {
            fragment.displaySnackbar(
                it.message ?: fragment.getString(R.string.unexpected_error)
            )
        }
    }
}
