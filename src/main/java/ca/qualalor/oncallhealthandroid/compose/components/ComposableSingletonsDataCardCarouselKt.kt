/*
 * Holds shared composable lambdas for the data card carousel as values of one object, each wrapped
 * by composableLambdaInstance and cast to its composable function type. Most wrap
 * dataCardCarouselLambda values, while `lambda-5` builds four sample DataCardUiState entries and
 * renders them through DataCardCarousel. `lambda-6` shows that same content inside a Surface.
 * `lambda-5` draws on `lambda-3` and `lambda-4` for its third card.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import ca.qualalor.oncallhealthandroid.R

/**
 * As an object, its properties are initialized once, when the object is first used, and every
 * caller then shares those same instances.
 */
internal object ComposableSingletonsDataCardCarouselKt {
  /**
   * `lambda-1` and `lambda-2` take an index and a Modifier, the same shape as the cardContent
   * lambda passed to DataCardCarousel in `lambda-5`.
   */
  internal val `lambda-1`: @Composable (Int, Modifier) -> Unit =
      composableLambdaInstance(-322127997, false, dataCardCarouselLambda1)
          as @Composable (Int, Modifier) -> Unit

  internal val `lambda-2`: @Composable (Int, Modifier) -> Unit =
      composableLambdaInstance(-1753379890, false, dataCardCarouselLambda2)
          as @Composable (Int, Modifier) -> Unit

  /**
   * The ColumnScope receiver means this block can only run inside a column-scoped slot. `lambda-5`
   * passes it as the second positional argument of its third card.
   */
  internal val `lambda-3`: @Composable ColumnScope.() -> Unit =
      composableLambdaInstance(-1454171734, false, dataCardCarouselLambda3)
          as @Composable ColumnScope.() -> Unit

  /**
   * `lambda-4` is passed as the fourth positional argument of that third card, right after the
   * true flag.
   */
  internal val `lambda-4`: @Composable () -> Unit =
      composableLambdaInstance(-1650055780, false, dataCardCarouselLambda4)
          as @Composable () -> Unit

  internal val `lambda-5`: @Composable () -> Unit =
      composableLambdaInstance(-526575402, false, @Composable fun() {
        // The cards show different shapes. The first two have one action each. The third fills the
        // extra slots and has two buttons, one with an icon. The fourth has seven metadata rows,
        // one with an alertMessage and two with an icon and onIconClick. Every click handler is
        // empty.
        val dataCards = listOf(
            DataCardUiState(
                "Columbia Suicide Severity Rating Scale (C-SSRS Screener)",
                iconId = R.drawable.ic_info_circle,
                metadata = listOf(
                    DataCardMetadata("Assigned on", "January 10, 2023"),
                    DataCardMetadata("Assigned by", "Dr. Alex Morgan"),
                ),
                actions = listOf(DataCardButton("Edit form") {}),
            ),
            DataCardUiState(
                "intro_to_CBT_therapy.jpg",
                iconId = R.drawable.ic_info_circle,
                metadata = listOf(
                    DataCardMetadata("Uploaded on", "January 10, 2023"),
                    DataCardMetadata("Upload by", "Dr. Alex Morgan"),
                ),
                actions = listOf(DataCardButton("Download file") {}),
            ),
            DataCardUiState(
                "Columbia Suicide Severity Rating Scale (C-SSRS Screener)",
                `lambda-3`,
                true,
                `lambda-4`,
                iconId = R.drawable.ic_info_circle,
                metadata = listOf(
                    DataCardMetadata("Lorem ipsum", "Lorem ipsum dolor sit amet"),
                    DataCardMetadata("Lorem ipsum", "Lorem ipsum dolor sit amet"),
                ),
                actions = listOf(
                    DataCardButton("{Perform action}") {},
                    DataCardButton("{Perform action}", R.drawable.ic_video_cam, true) {},
                ),
            ),
            DataCardUiState(
                "Women's Support Group Therapy - Initial Conversation for Pre-Group Therapy",
                iconId = R.drawable.ic_info_circle,
                metadata = listOf(
                    DataCardMetadata("Date", "Monday, January 10, 2023"),
                    DataCardMetadata("Time & Duration", "4:00 PM - 5:00 PM (60 minutes)"),
                    DataCardMetadata("Location", "Online (video)"),
                    DataCardMetadata(
                        "Fee",
                        "$79.99",
                        alertMessage = "Missing payment information",
                    ),
                    DataCardMetadata("Participants", "Sam Taylor"),
                    DataCardMetadata(
                        "Provider",
                        "Dr. Alex Morgan",
                        R.drawable.ic_arrow_circle_right,
                        onIconClick = {},
                    ),
                    DataCardMetadata(
                        "Documents",
                        "8",
                        R.drawable.ic_arrow_circle_right,
                        onIconClick = {},
                    ),
                ),
                actions = listOf(DataCardButton("View all details") {}),
            ),
        )
        // cardContent indexes dataCards directly, so it relies on the carousel asking only for
        // indexes below cardCount, which is 4 here.
        DataCardCarousel(
            R.drawable.ic_calendar_alt,
            R.string.t_appointments,
            "Lorem ipsum dolor sit 6 amet consectetur",
            R.string.appointment,
            R.string.view_all_appointments,
            cardCount = dataCards.size,
            cardContent = { index, modifier -> DataCard(dataCards[index], modifier) },
        )
      }) as @Composable () -> Unit

  /**
   * This is the same carousel content, drawn on a Material Surface that paints the theme's surface
   * color behind it.
   */
  internal val `lambda-6`: @Composable () -> Unit =
      composableLambdaInstance(-1598110822, false, @Composable fun() {
        Surface(content = `lambda-5`)
      }) as @Composable () -> Unit

  /**
   * `lambda-7` through `lambda-12` are six no-argument composables whose bodies come from the
   * matching dataCardCarouselLambda values.
   */
  internal val `lambda-7`: @Composable () -> Unit =
      composableLambdaInstance(-947811560, false, dataCardCarouselLambda7)
          as @Composable () -> Unit

  internal val `lambda-8`: @Composable () -> Unit =
      composableLambdaInstance(1927116756, false, dataCardCarouselLambda8)
          as @Composable () -> Unit

  internal val `lambda-9`: @Composable () -> Unit =
      composableLambdaInstance(-1547585879, false, dataCardCarouselLambda9)
          as @Composable () -> Unit

  internal val `lambda-10`: @Composable () -> Unit =
      composableLambdaInstance(426353253, false, dataCardCarouselLambda10)
          as @Composable () -> Unit

  internal val `lambda-11`: @Composable () -> Unit =
      composableLambdaInstance(1147830301, false, dataCardCarouselLambda11)
          as @Composable () -> Unit

  internal val `lambda-12`: @Composable () -> Unit =
      composableLambdaInstance(76294881, false, dataCardCarouselLambda12)
          as @Composable () -> Unit
}
