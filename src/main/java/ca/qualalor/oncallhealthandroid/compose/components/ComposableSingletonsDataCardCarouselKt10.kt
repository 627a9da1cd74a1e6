package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.runtime.Composable
import ca.qualalor.oncallhealthandroid.R

/**
 * Identical to the other samples except isLoading = true, so only the loading flag differs between
 * this and the empty sample.
 */
internal val loadingCarouselContent: @Composable () -> Unit = {
    DataCardCarousel(
      headerIcon = R.drawable.ic_calendar_alt,
      headerTitle = R.string.t_appointments,
      headerSubtitle = "Lorem ipsum dolor sit 6 amet consectetur",
      headerCardType = R.string.appointment,
      listCtaText = R.string.view_all_appointments,
      isLoading = true
    )
}
