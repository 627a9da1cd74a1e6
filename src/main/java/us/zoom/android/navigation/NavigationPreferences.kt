/*
 * Adds no members, so implementers provide the whole SharedPreferences contract.
 */
package us.zoom.android.navigation

import android.content.SharedPreferences

interface NavigationPreferences : SharedPreferences {
}
