/*
 * Builds a DataCard for one Form by mapping its fields into a DataCardUiState, and previews it in
 * light and dark themes. The card shows the title, two metadata rows for the assignment date and
 * provider name, up to two action labels and one edit button. Every label comes from
 * stringResource, so the mapping must run inside composition.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.compose.ui.theme.PreviewTheme
import ca.qualalor.oncallhealthandroid.helpers.getFormattedDate
import ca.qualalor.oncallhealthandroid.helpers.requireResponseTextRes
import ca.qualalor.oncallhealthandroid.helpers.requireSignatureTextRes
import com.qualalor.oncallformkit.models.Form
import java.util.Calendar

// Fixed creation date used by the preview (month is zero-based, as in Calendar)
private const val YEAR = 2023
private const val MONTH = 0
private const val DAY = 10
private const val HOUR = 16
private const val MINUTE = 0
private const val SECOND = 42

/**
 * Renders the card for form. onFormClick defaults to a no-op, so a caller that omits it gets a
 * card whose taps do nothing.
 */
@Composable
public fun FormCardV2(
    form: Form,
    modifier: Modifier = Modifier,
    onFormClick: (formId: Int) -> Unit = {},
) {
    // A null createdAt or providerName still keeps its row, with an empty value, so there are
    // always two metadata rows. listOfNotNull drops each action label whose text resource is null,
    // which leaves zero, one or two labels. The card tap and the edit button both pass form.id to
    // onFormClick.
    DataCard(
        state = DataCardUiState(
            title = form.title,
            iconResourceId = R.drawable.ic_info_circle,
            metadata = listOf(
                DataCardMetadata(
                    label = stringResource(id = R.string.ocf_assigned_on),
                    value = form.createdAt?.let { it.getFormattedDate() } ?: "",
                ),
                DataCardMetadata(
                    label = stringResource(id = R.string.assigned_by),
                    value = form.providerName ?: "",
                ),
            ),
            actionLabels = listOfNotNull(
                form.requireResponseTextRes?.let { uiTextRes ->
                    DataCardActionLabel(stringResource(id = uiTextRes))
                },
                form.requireSignatureTextRes?.let { uiTextRes ->
                    DataCardActionLabel(stringResource(id = uiTextRes))
                }
            ),
            buttons = listOf(
                DataCardButton(
                    label = stringResource(id = R.string.edit_form),
                    onClick = { onFormClick(form.id) }
                ),
            ),
        ),
        modifier = modifier,
        onClick = { onFormClick(form.id) },
    )
}

@Preview(name = "Light", showSystemUi = true)
@Preview(name = "Dark", uiMode = Configuration.UI_MODE_NIGHT_YES, showSystemUi = true)
@Composable
public fun PreviewFormCard() {
    // Calendar.set fixes the fields down to the second but leaves the milliseconds taken from the
    // current time.
    val form = Form(
        id=0,
        title="Title",
        createdAt = Calendar.getInstance().apply { set(YEAR, MONTH, DAY, HOUR, MINUTE, SECOND) }.time,
        skippable = false,
        providerName = "Jason Derulo",
    )

    PreviewTheme {
        FormCardV2(form=form)
    }
}
