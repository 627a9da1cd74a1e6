/*
 * Renders MedicationCard for two sample medications, one with a null second argument, each shown
 * bare and inside a Material Surface.
 */
package ca.qualalor.oncallhealthandroid.myhealth.medications

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import ca.qualalor.oncallhealthandroid.models.Medication
import java.util.Calendar

val cardPreview1: @Composable () -> Unit = {
    MedicationCard(Medication("1", "Take 1 pill daily", "30", Calendar.getInstance().apply { set(1990, 0, 13, 1, 0, 0) }.time, "https://www.google.com", "Buprenorphine"))
}

val cardPreview2: @Composable () -> Unit = {
    Surface(content = cardPreview1)
}

/**
 * Matches cardPreview1 except for the null second argument, so the card's handling of that missing
 * value can be compared directly.
 */
val cardPreview3: @Composable () -> Unit = {
    MedicationCard(Medication("1", null, "30", Calendar.getInstance().apply { set(1990, 0, 13, 1, 0, 0) }.time, "https://www.google.com", "Buprenorphine"))
}

val cardPreview4: @Composable () -> Unit = {
    Surface(content = cardPreview3)
}
