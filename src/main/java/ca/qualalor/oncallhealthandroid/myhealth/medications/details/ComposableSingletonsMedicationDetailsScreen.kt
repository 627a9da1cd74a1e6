/*
 * Holds composable lambdas for the medication details screen: the content of the learn-more
 * button, and two previews of MedicationDetailsScreen built from the same sample Medication. The
 * two previews differ only in the fifth constructor argument. Each preview also has a Surface
 * wrapper that passes the plain lambda as its content. Because they are fields of an object, each
 * lambda is created once and reused.
 */
package ca.qualalor.oncallhealthandroid.myhealth.medications.details

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.models.Medication
import java.util.Calendar

internal object ComposableSingletonsMedicationDetailsScreenKt {
  // Content of the "learn more" text button: label followed by an external-link icon
  val learnMoreButtonContent: @Composable RowScope.() -> Unit = {
      Text(
          text = stringResource(R.string.learn_more_about_medication),
          color = MaterialTheme.colors.primary,
          fontWeight = FontWeight.Companion.SemiBold,
          fontSize = 17.0.sp,
      )
      Icon(painter = painterResource(R.drawable.ic_external_link_alt), contentDescription =
          null, modifier = Modifier.padding(start = 8.0.dp).size(16.0.dp))
  }

  /**
   * Calendar.getInstance starts at the current time in the default zone, and set then replaces
   * year through second; Calendar counts months from 0.
   */
  val medicationDetailsWithLink: @Composable () -> Unit = {
      val cal1990Jan13 = Calendar.getInstance()
      cal1990Jan13.set(1990, 0, 13, 1, 0, 0)
      MedicationDetailsScreen(Medication(
          "1",
          "Take 1 pill daily",
          "30",
          cal1990Jan13.time,
          "https://www.google.com",
          "Buprenorphine",
      ))
  }

  /**
   * Surface supplies the theme's surface background and content colour, which the bare screen
   * lambda does not set itself.
   */
  public val medicationDetailsWithLinkSurface: @Composable () -> Unit = {
      Surface(content = medicationDetailsWithLink)
  }

  /**
   * Matches medicationDetailsWithLink field for field except for the empty fifth argument.
   */
  val medicationDetailsWithoutLink: @Composable () -> Unit = {
      val cal1990Jan13 = Calendar.getInstance()
      cal1990Jan13.set(1990, 0, 13, 1, 0, 0)
      MedicationDetailsScreen(Medication(
          "1",
          "Take 1 pill daily",
          "30",
          cal1990Jan13.time,
          "",
          "Buprenorphine",
      ))
  }

  /**
   * Same Surface wrapping as medicationDetailsWithLinkSurface, applied to the second sample.
   */
  public val medicationDetailsWithoutLinkSurface: @Composable () -> Unit = {
      Surface(content = medicationDetailsWithoutLink)
  }
}
