package ca.qualalor.oncallhealthandroid.profile.account

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import com.qualalor.oncallformkit.models.User

internal object ComposableSingletons {
  internal val lambda1: @Composable () -> Unit = {
    AccountInformationScreen(user = User(email = "sample.user@example.com", phoneNumber = "+15555550100", username = "sampleuser"))
  }

  /**
   * Each even-numbered lambda wraps the preceding one in a Surface.
   */
  internal val lambda2: @Composable () -> Unit = {
    Surface { lambda1() }
  }

  /**
   * Sample without a phone number, for the absent-phone case.
   */
  internal val lambda3: @Composable () -> Unit = {
    AccountInformationScreen(user = User(email = "sample.user@example.com", username = "sampleuser"))
  }

  internal val lambda4: @Composable () -> Unit = {
    Surface { lambda3() }
  }

  /**
   * Phone-first sample, whose email the screen hides.
   */
  internal val lambda5: @Composable () -> Unit = {
    AccountInformationScreen(user = User(email = "hidden.address@company.example", phoneNumber = "+15555550100", username = "sampleuser", isPhoneFirst = true))
  }

  internal val lambda6: @Composable () -> Unit = {
    Surface { lambda5() }
  }
}
