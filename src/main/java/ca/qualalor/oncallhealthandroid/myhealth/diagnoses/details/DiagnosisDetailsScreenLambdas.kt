/*
 * Holds Compose lambdas for the diagnosis details screen: the row content for a learn-more button
 * and three preview pairs. Each pair has a content lambda that builds a sample Diagnosis and
 * passes it to DiagnosisDetailsScreen, and a wrapper that places that content inside a Surface.
 * The samples differ only in which optional fields they set: date and link, date only, or neither.
 * The dates come from a local Calendar set to 13 January 1990 at 01:00:00.
 */
package ca.qualalor.oncallhealthandroid.myhealth.diagnoses.details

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
import ca.qualalor.oncallhealthandroid.models.Diagnosis
import java.util.Calendar

/**
 * Row content with the label first and the icon after it, kept apart by the icon's 8dp start
 * padding. With a null contentDescription, the text is the only part that accessibility services
 * announce.
 */
internal val learnMoreButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        stringResource(R.string.learn_more_about_diagnosis),
        modifier = Modifier,
        color = MaterialTheme.colors.primary,
        fontSize = 17.sp,
        fontWeight = FontWeight.SemiBold
    )

    Icon(
        painter = painterResource(id = R.drawable.ic_external_link_alt),
        contentDescription = null,
        modifier = Modifier
            .padding(start = 8.dp)
            .size(16.dp)
    )
}

// Preview content: diagnosis with a date and a MedlinePlus link
internal val diagnosisWithLinkPreviewContent: @Composable () -> Unit = {
    val instance = Calendar.getInstance()
    instance.set(
        1990,
        Calendar.JANUARY,
        13,
        1, 0,0
    )
    DiagnosisDetailsScreen(
        Diagnosis(
            id = "1",
            diagnosis = "Sedative, hypnotic, or anxiolytic withdrawal delirium, With moderate or severe use disorder",
            code = "292.0/F13.231",
            dateDiagnosed = instance.time,
            detailsUrl = "https://connect.medlineplus.gov/application?mainSearchCriteria.v.cs=2.16.840.1.113883.6.103&mainSearchCriteria.v.c=292.0",
        )
    )
}

/**
 * Surface supplies the theme's background and content colors, so the preview draws on a themed
 * background instead of none.
 */
internal val diagnosisWithLinkPreview: @Composable () -> Unit = {
    Surface(content = diagnosisWithLinkPreviewContent)
}

// Preview content: diagnosis with a date but no link
internal val diagnosisWithoutLinkPreviewContent: @Composable () -> Unit = {
    val instance = Calendar.getInstance()
    instance.set(
        1990,
        Calendar.JANUARY,
        13,
        1, 0,0
    )
    DiagnosisDetailsScreen(
        Diagnosis(
            id = "1",
            diagnosis = "Sedative, hypnotic, or anxiolytic withdrawal delirium, With moderate or severe use disorder",
            code = "292.0/F13.231",
            dateDiagnosed = instance.time
        )
    )
}
/**
 * Uses the same sample as the linked preview but leaves out detailsUrl, so the Diagnosis default
 * applies and the screen can be checked without a link.
 */
internal val diagnosisWithoutLinkPreview: @Composable () -> Unit = {
    Surface(content = diagnosisWithoutLinkPreviewContent)
}

// Preview content: diagnosis without date or link
internal val diagnosisWithoutDatePreviewContent: @Composable () -> Unit = {
    DiagnosisDetailsScreen(
        Diagnosis(
            id = "1",
            diagnosis = "Sedative, hypnotic, or anxiolytic withdrawal delirium, With moderate or severe use disorder",
            code = "292.0/F13.231",
        )
    )
}
/**
 * Here dateDiagnosed and detailsUrl are left out, so this preview relies on the Diagnosis
 * defaults for both.
 */
internal val diagnosisWithoutDatePreview: @Composable () -> Unit = {
    Surface(content = diagnosisWithoutDatePreviewContent)
}
