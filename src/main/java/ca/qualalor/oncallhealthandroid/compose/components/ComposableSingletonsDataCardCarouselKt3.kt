package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.runtime.Composable
import ca.qualalor.oncallhealthandroid.R

/**
 * One card covering each metadata variant: plain value, value with error (Fee), and trailing icon
 * with a no-op click. pageCount must equal dataCards.size, because content indexes the list
 * directly; a larger count would throw IndexOutOfBoundsException. With one card, index 0 is the
 * only valid value.
 */
internal val populatedCarouselContent: @Composable () -> Unit = {
    val dataCards = listOf(
        DataCardUiState(
          title = "Women's Support Group Therapy - Initial Conversation for Pre-Group Therapy",
          titleIcon = R.drawable.ic_info_circle,
          metadata = listOf(
            DataCardMetadata(
              name = "Date",
              value = "Monday, January 10, 2023"
            ),
            DataCardMetadata(
              name = "Time & Duration",
              value = "4:00 PM - 5:00 PM (60 minutes)"
            ),
            DataCardMetadata(
              name = "Location",
              value = "Online (video)"
            ),
            DataCardMetadata(
              name = "Fee",
              value = "$79.99",
              error = "Missing payment information"
            ),
            DataCardMetadata(
              name = "Participants",
              value = "Alex Moore"
            ),
            DataCardMetadata(
              name = "Provider",
              value = "Dr. Jordan Ellis",
              endIcon = R.drawable.ic_arrow_circle_right,
              onTrailingIconClick = {}
            ),
            DataCardMetadata(
              name = "Documents",
              value = "8",
              endIcon = R.drawable.ic_arrow_circle_right,
              onTrailingIconClick = {}
            )
          ),
          buttons = listOf(
            DataCardButton(
              label = "View all details",
              onClick = {}
            )
          )
        )
    )
    DataCardCarousel(
      headerIcon = R.drawable.ic_calendar_alt,
      headerTitle = R.string.t_appointments,
      headerSubtitle = "Lorem ipsum dolor sit 6 amet consectetur",
      headerCardType = R.string.appointment,
      listCtaText = R.string.view_all_appointments,
      pageCount = dataCards.size,
      content = { index, modifier ->
        DataCard(dataCards[index], modifier)
      }
    )
}
