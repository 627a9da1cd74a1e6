/*
 * Builds the appointments carousel with the same header, subtitle and call-to-action as the empty
 * variant, but sets isLoading to true; numberOfCards and buildDataCard keep their defaults.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.runtime.Composable
import ca.qualalor.oncallhealthandroid.R

internal val loadingCarouselContent: @Composable () -> Unit = {
    DataCardCarousel(
      titleIconRes = R.drawable.ic_calendar_alt,
      titleRes = R.string.t_appointments,
      subtitle = "Lorem ipsum dolor sit 6 amet consectetur",
      contentTypeRes = R.string.appointment,
      viewAllRes = R.string.view_all_appointments,
      isLoading = true
    )
}
