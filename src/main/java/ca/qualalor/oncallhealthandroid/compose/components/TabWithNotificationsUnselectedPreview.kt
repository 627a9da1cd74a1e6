/*
 * Wraps UnselectedTabWithNotifications in a Material Surface, which supplies background and
 * content color.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

@Composable
fun TabWithNotificationsUnselectedPreview(){
    Surface {
        UnselectedTabWithNotifications()
    }
}
