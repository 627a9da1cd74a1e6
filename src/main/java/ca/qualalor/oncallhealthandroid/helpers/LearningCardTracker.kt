/*
 * Records, for each logged-in user, which learning cards have been seen, storing their string
 * values as a set in SharedPreferences.
 */
package ca.qualalor.oncallhealthandroid.helpers

import android.content.Context
import android.content.SharedPreferences
import ca.qualalor.oncallhealthandroid.api.UserProvider

class LearningCardTracker(val context: Context, private val userProvider: UserProvider) {
    /**
     * The file name carries the user id, or 0 with no user, so each user's seen cards stay
     * separate; for example, user 42 uses LearningCardTracker.42.
     */
    private val sharedPreferences: SharedPreferences = context.getSharedPreferences("LearningCardTracker.${userProvider.getLoggedInUser()?.id ?: 0}", Context.MODE_PRIVATE)

    enum class LearningCardIdentifier(val value: String) {
        PULL_TO_REFRESH("pullToRefresh");
    }

    fun markLearningCardAsSeen(identifier: LearningCardIdentifier) {
        val seenLearningCards = sharedPreferences.getStringSet("seenLearningCards", setOf())?.toMutableList()

        seenLearningCards?.let {
            if (!seenLearningCards.contains(identifier.value)) {
                seenLearningCards.add(identifier.value)
            }

            sharedPreferences.edit().putStringSet("seenLearningCards", seenLearningCards.toSet()).apply()
        }
    }

    fun wasLearningCardSeen(identifier: LearningCardIdentifier): Boolean {
        val seenLearningCards = sharedPreferences.getStringSet("seenLearningCards", null)
        // A missing set means no card was seen.
        return seenLearningCards?.contains(identifier.value) ?: false
    }
}
