/*
 * Renders DiagnosisCard with one sample diagnosis in two forms. lambda1 passes a fixed Date as the
 * fourth argument, while lambda3 leaves that argument out. lambdas 2 and 4 draw those two forms
 * inside a material Surface.
 */
package ca.qualalor.oncallhealthandroid.myhealth.diagnoses

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import ca.qualalor.oncallhealthandroid.models.Diagnosis
import java.util.Calendar

@kotlin.Suppress("ktlint")
internal object ComposableSingletonsDiagnosisCardKt {
  @JvmField
  var lambda1: @Composable () -> Unit = @Composable {
    val cal = Calendar.getInstance()
    // Months are zero-based; milliseconds keep their value from getInstance.
    cal.set(1990, 0, 13, 1, 0, 0)
    DiagnosisCard(
      diagnosis = Diagnosis("1", "Sedative, hypnotic, or anxiolytic withdrawal delirium, With moderate or severe use disorder", "292.0/F13.231", cal.getTime(), "https://connect.medlineplus.gov/application?mainSearchCriteria.v.cs=2.16.840.1.113883.6.103&mainSearchCriteria.v.c=292.0")
    )
  }

  @JvmField
  var lambda2: @Composable () -> Unit = @Composable {
    Surface() { 
      lambda1()
    }
  }

  /**
   * The fourth positional argument is skipped here, so the URL has to be passed by name as
   * detailsUrl.
   */
  @JvmField
  var lambda3: @Composable () -> Unit = @Composable {
    // the date is left at its default
    DiagnosisCard(
      diagnosis = Diagnosis("1", "Sedative, hypnotic, or anxiolytic withdrawal delirium, With moderate or severe use disorder", "292.0/F13.231", detailsUrl = "https://connect.medlineplus.gov/application?mainSearchCriteria.v.cs=2.16.840.1.113883.6.103&mainSearchCriteria.v.c=292.0")
    )
  }

  /**
   * Wraps lambda3 in a Surface, giving it the theme's surface background and content colour.
   */
  @JvmField
  var lambda4: @Composable () -> Unit = @Composable {
    Surface() { 
      lambda3()
    }
  }
}
