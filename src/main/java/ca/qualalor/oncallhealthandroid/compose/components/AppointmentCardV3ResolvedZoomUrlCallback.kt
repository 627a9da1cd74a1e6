/*
 * Records a resolved URL, null included, in Compose state, then forwards the same value to a
 * completion callback.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.runtime.MutableState

@Suppress("unused")
internal class AppointmentCardV3ResolvedZoomUrlCallback(
    private val completion: (String?) -> Unit,
    private val resolvedZoomUrlDelegate: MutableState<String?>
) : (String?) -> Unit {
    override fun invoke(nextUrl: String?) {
        // The state is written first, so the completion sees the new value when it reads the
        // state.
        resolvedZoomUrlDelegate.value = nextUrl
        completion(nextUrl)
    }
}
