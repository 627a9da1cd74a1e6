/*
 * Wraps one process-wide Mixpanel client: initialize, called on an instance, fills the companion's
 * shared client and whitelabel helper, and the static track and flush then use that state. Until
 * initialize creates a client, and after flush, the client is null and track does nothing.
 * Patients, and runs where the native token lookup returns null, get no client.
 */
package ca.qualalor.oncallhealthandroid.helpers.mixpanel

import android.content.Context

import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper

import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.qualalor.oncallformkit.models.User
import com.qualalor.oncallformkit.models.UserType

import org.json.JSONObject

private const val COORDINATOR = "coordinator"
private const val COUNTRY_KEY = "Country"
private const val EMAIL_KEY = "Email"
private const val USER_ID_KEY = "UserId"
private const val USER_TYPE_KEY = "UserType"

class MixpanelTracking {
    companion object {
        private var mixpanel: MixpanelAPI? = null
        private lateinit var whitelabelHelper: WhitelabelHelper

        fun track(event: MixpanelEvent) {
            // The safe call skips argument evaluation when the client is null, so the lateinit
            // helper is never read before initialize has set it.
            mixpanel?.track(event.name, event.getProperties(whitelabelHelper))
        }

        /**
         * Sends queued events, clears the identity and drops the client; initialize must run again
         * before tracking resumes.
         */
        fun flush() {
            mixpanel?.flush()
            mixpanel?.reset()
            mixpanel = null
        }
    }

    fun initialize(
        context: Context,
        user: User,
        whitelabelHelper: WhitelabelHelper,
    ) {
        // Patients are not tracked
        if (user.mixpanelUserType == UserType.PATIENT.value) {
            return
        }

        // Stored before the token lookup, so it is set for every non-patient user even if no
        // client gets created.
        Companion.whitelabelHelper = whitelabelHelper

        // A null token leaves mixpanel null, which turns track into a no-op.
        MixpanelApiKey()?.let {
            mixpanel = MixpanelAPI.getInstance(context, it)
            setPeopleProperties(
                user,
                whitelabelHelper,
            )
        }
    }

    private fun setPeopleProperties(
        user: User,
        whitelabelHelper: WhitelabelHelper,
    ) {
        val userIdString = user.id.toString()
        val properties =
            JSONObject().apply {
                put(COUNTRY_KEY, whitelabelHelper.country)
                put(EMAIL_KEY, user.email)
                put(USER_ID_KEY, userIdString)
                put(USER_TYPE_KEY, user.mixpanelUserType)
            }

        // Profile properties are set first, then the same id string becomes the distinct id.
        mixpanel?.people?.set(properties)
        mixpanel?.identify(userIdString)
    }

    // Mixpanel project token, provided by native code
    private external fun MixpanelApiKey(): String?
}

/**
 * Coordinators report as coordinator whatever their userType; a null profile yields null.
 */
private val User.mixpanelUserType: String?
    get() = if (this.profile?.isCoordinator == true) COORDINATOR else this.profile?.userType?.value
