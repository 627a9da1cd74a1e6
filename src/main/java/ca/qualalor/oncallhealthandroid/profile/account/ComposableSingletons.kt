/*
 * Holds sample renderings of AccountInformationScreen built from fixed User values: email with
 * phone, email only, and a phone-first user. Each is stored once as a composable lambda, and each
 * matching Preview lambda draws its Content lambda inside a Surface.
 */
package ca.qualalor.oncallhealthandroid.profile.account

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import com.qualalor.oncallformkit.models.User

internal object ComposableSingletons {
  /**
   * The screen's callback argument is left out here, unlike in the activity.
   */
  internal val phoneAndEmailContent: @Composable () -> Unit = {
    AccountInformationScreen(user = User(email = "sample.user@example.com", phoneNumber = "+15555550100", username = "sampleuser"))
  }

  /**
   * Each ...Preview wraps the ...Content before it in a Surface.
   */
  internal val phoneAndEmailPreview: @Composable () -> Unit = {
    Surface { phoneAndEmailContent() }
  }

  /**
   * No phoneNumber is passed, so the User constructor's default for it applies.
   */
  internal val noPhoneContent: @Composable () -> Unit = {
    AccountInformationScreen(user = User(email = "sample.user@example.com", username = "sampleuser"))
  }

  internal val noPhonePreview: @Composable () -> Unit = {
    Surface { noPhoneContent() }
  }

  /**
   * Phone-first sample, whose email the screen hides.
   */
  internal val phoneFirstContent: @Composable () -> Unit = {
    AccountInformationScreen(user = User(email = "hidden.address@company.example", phoneNumber = "+15555550100", username = "sampleuser", isPhoneFirst = true))
  }

  internal val phoneFirstPreview: @Composable () -> Unit = {
    Surface { phoneFirstContent() }
  }
}
