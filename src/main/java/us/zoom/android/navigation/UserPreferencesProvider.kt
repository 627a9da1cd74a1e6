/*
 * Maps a user key to that user's SharedPreferences.
 */
package us.zoom.android.navigation

import android.content.SharedPreferences

fun interface UserPreferencesProvider {
    fun getPreferences(userKey: String): SharedPreferences
}
