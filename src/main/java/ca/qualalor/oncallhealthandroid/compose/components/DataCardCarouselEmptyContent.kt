package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.runtime.Composable
import ca.qualalor.oncallhealthandroid.R

/**
 * Only header and call-to-action values are passed; isLoading, numberOfCards and buildDataCard keep
 * their defaults.
 */
internal val emptyCarouselContent: @Composable () -> Unit = {
    DataCardCarousel(
      titleIconRes = R.drawable.ic_calendar_alt,
      titleRes = R.string.t_appointments,
      subtitle = "Lorem ipsum dolor sit 6 amet consectetur",
      contentTypeRes = R.string.appointment,
      viewAllRes = R.string.view_all_appointments
    )
}
