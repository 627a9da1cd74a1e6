/*
 * Keeps prebuilt composable lambdas for the More screen as object properties, so each lambda
 * object is created once. Each content lambda calls MoreScreen with a fixed MoreUiState. Each
 * preview lambda hands its matching content lambda to a material3 Surface.
 */
package ca.qualalor.oncallhealthandroid.more

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ca.qualalor.oncallhealthandroid.R

// Shared composable lambdas for the More screen and its previews.
internal object ComposableSingletonsMoreScreen {
  /**
   * Draws the question icon at 32dp, tinted with the Material 2 theme's primary color; the null
   * contentDescription means accessibility services skip it.
   */
  val questionIcon: @Composable () -> Unit = {
    Icon(painter = painterResource(R.drawable.ic_question_circle), contentDescription = null,
        modifier = Modifier.size(32.dp), tint = MaterialTheme.colors.primary)
  }

  /**
   * Sets all four MoreUiState flags to true.
   */
  val signedInContent: @Composable () -> Unit = {
    MoreScreen(MoreUiState(showMoreSection = true, showMessagesBadge = true, showBilling = true, showBillingBadge = true))
  }

  val signedInPreview: @Composable () -> Unit = {
    Surface(content = signedInContent)
  }

  /**
   * Badge flags are not passed here, so MoreUiState's own defaults apply to them.
   */
  val alertCategoriesContent: @Composable () -> Unit = {
    MoreScreen(MoreUiState(showMoreSection = true, showBilling = true))
  }

  val alertCategoriesPreview: @Composable () -> Unit = {
    Surface(content = alertCategoriesContent)
  }

  /**
   * Differs from alertCategoriesContent only in showBilling, so the pair isolates that
   * flag.
   */
  val noAlertCategoriesContent: @Composable () -> Unit = {
    MoreScreen(MoreUiState(showMoreSection = true, showBilling = false))
  }

  /**
   * Keep each preview paired with its content lambda so that variant's flags stay the only
   * difference.
   */
  val noAlertCategoriesPreview: @Composable () -> Unit = {
    Surface(content = noAlertCategoriesContent)
  }

  /**
   * Uses the same flags as signedInContent, with only showMoreSection changed.
   */
  val signedOutContent: @Composable () -> Unit = {
    MoreScreen(MoreUiState(showMoreSection = false, showMessagesBadge = true, showBilling = true, showBillingBadge = true))
  }

  val signedOutPreview: @Composable () -> Unit = {
    Surface(content = signedOutContent)
  }
}
