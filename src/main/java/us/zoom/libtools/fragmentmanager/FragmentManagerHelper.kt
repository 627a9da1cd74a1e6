/*
 * Reads FragmentManager's private mExecutingActions field by reflection and reports whether it
 * holds true; a missing field or any other exception is logged and yields false.
 */
package us.zoom.libtools.fragmentmanager

import androidx.fragment.app.FragmentManager
import java.lang.reflect.Field
import us.zoom.core.helper.Logger2

private const val TAG = "FragmentManagerHelper"

fun isExecutingActions(fragmentManager: FragmentManager): Boolean {
    var field: Field? = null
    return try {
        field = FragmentManager::class.java.getDeclaredField("mExecutingActions")
        field.isAccessible = true
        // Comparing with true makes a null or non-Boolean value count as false.
        field.get(fragmentManager) == true
    } catch (e: Exception) {
        Logger2.error(TAG, "[isExecutingActions] exception:$e")
        false
    } finally {
        // The flag is reset even after a failure; field is still null if the lookup threw.
        field?.isAccessible = false
    }
}
