/*
 * Renders one LabResultCard filled with fixed sample values, and lambda_2 shows the same card
 * inside a Surface.
 */
package ca.qualalor.oncallhealthandroid.myhealth.labresults

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import ca.qualalor.oncallhealthandroid.models.LabResult
import java.util.Calendar

internal object ComposableSingletonsLabResultCardKt {
  /**
   * cal.set counts months from zero, so both dates on the card are 13 January 1990, 01:00:00.
   */
  internal val lambda_1: @Composable () -> Unit = {
    val cal = Calendar.getInstance()
    cal.set(1990, 0, 13, 1, 0, 0)
    LabResultCard(labResult = LabResult(
        "2804",
    "<5778-6> <Color Ur>",
    "Pat Sample",
    "11",
    "Normal",
    cal.time,
    cal.time
    ))
  }
  internal val lambda_2: @Composable () -> Unit = {
    Surface(content = lambda_1)
  }
}
