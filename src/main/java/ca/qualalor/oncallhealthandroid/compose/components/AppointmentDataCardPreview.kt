/*
 * Draws one sample appointment card by handing DataCard a fixed DataCardUiState with a title,
 * seven metadata rows and one button. Only the Provider and Documents rows pass a drawable and a
 * click handler, and only Fee passes an actionLabel. The state leaves iconResourceId and
 * actionLabels unset, so their defaults apply.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.runtime.Composable
import ca.qualalor.oncallhealthandroid.R

/**
 * Because it is an object with an invoke operator, callers use function syntax, as
 * AppointmentDataCardSurface does with AppointmentDataCardPreview().
 */
internal object AppointmentDataCardPreview {
  /**
   * Holds no state and takes no arguments, so each call builds the same DataCardUiState and lists
   * again before passing them to DataCard.
   */
  @Composable operator fun invoke() {
        // The long title, nine-digit fee with actionLabel and long Provider credentials fill the
        // card with oversized metadata; every onClick here is empty.
        DataCard(
            state = DataCardUiState(
                title = "Women's Support Group Therapy - Initial Conversation for Pre-Group Therapy",
                metadata = listOf(
                    DataCardMetadata("Date", "Monday, January 10, 2023"),
                    DataCardMetadata("Time & Duration", "4:00 PM - 5:00 PM (60 minutes)"),
                    DataCardMetadata("Location", "Online (video)"),
                    DataCardMetadata("Fee", "$999999999.99", actionLabel = "Informations de paiement manquantes"),
                    DataCardMetadata("Participants", "Sam Taylor"),
                    DataCardMetadata(
                        "Provider",
                        "Dr. Robin Avery Quinn, MD, PhD, FACP, FAAP, FACS, FACOG, FACC, FAAN, FCCP, FRCP, FRCSC, FASCO, FASCRS, FAAAAI",
                        R.drawable.ic_arrow_circle_right,
                        onClick = {}
                    ),
                    DataCardMetadata(
                        "Documents",
                        "8",
                        R.drawable.ic_arrow_circle_right,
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
    }
}
