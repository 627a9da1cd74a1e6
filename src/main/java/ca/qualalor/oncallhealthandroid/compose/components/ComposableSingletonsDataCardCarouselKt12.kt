package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.runtime.Composable
import ca.qualalor.oncallhealthandroid.R

/**
 * Only header and call-to-action values are passed; isLoading, pageCount and content keep their
 * defaults.
 */
internal val emptyCarouselContent: @Composable () -> Unit = {
    DataCardCarousel(
      headerIcon = R.drawable.ic_calendar_alt,
      headerTitle = R.string.t_appointments,
      headerSubtitle = "Lorem ipsum dolor sit 6 amet consectetur",
      headerCardType = R.string.appointment,
      listCtaText = R.string.view_all_appointments
    )
}
