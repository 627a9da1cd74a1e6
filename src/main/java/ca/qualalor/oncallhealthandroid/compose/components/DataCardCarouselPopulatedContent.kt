package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.runtime.Composable
import ca.qualalor.oncallhealthandroid.R

/**
 * One card covering each metadata variant: plain value, value with an action label (Fee), and trailing
 * icon with a no-op click. numberOfCards must equal dataCards.size, because buildDataCard indexes the list
 * directly; a larger count would throw IndexOutOfBoundsException. With one card, index 0 is the
 * only valid value.
 */
internal val populatedCarouselContent: @Composable () -> Unit = {
    val dataCards = listOf(
        DataCardUiState(
          title = "Women's Support Group Therapy - Initial Conversation for Pre-Group Therapy",
          iconResourceId = R.drawable.ic_info_circle,
          metadata = listOf(
            DataCardMetadata(
              label = "Date",
              value = "Monday, January 10, 2023"
            ),
            DataCardMetadata(
              label = "Time & Duration",
              value = "4:00 PM - 5:00 PM (60 minutes)"
            ),
            DataCardMetadata(
              label = "Location",
              value = "Online (video)"
            ),
            DataCardMetadata(
              label = "Fee",
              value = "$79.99",
              actionLabel = "Missing payment information"
            ),
            DataCardMetadata(
              label = "Participants",
              value = "Alex Moore"
            ),
            DataCardMetadata(
              label = "Provider",
              value = "Dr. Jordan Ellis",
              iconResourceId = R.drawable.ic_arrow_circle_right,
              onClick = {}
            ),
            DataCardMetadata(
              label = "Documents",
              value = "8",
              iconResourceId = R.drawable.ic_arrow_circle_right,
              onClick = {}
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
      titleIconRes = R.drawable.ic_calendar_alt,
      titleRes = R.string.t_appointments,
      subtitle = "Lorem ipsum dolor sit 6 amet consectetur",
      contentTypeRes = R.string.appointment,
      viewAllRes = R.string.view_all_appointments,
      numberOfCards = dataCards.size,
      buildDataCard = { index, modifier ->
        DataCard(dataCards[index], modifier)
      }
    )
}
