/*
 * Draws a form's metadata card in Compose, with the title, a banner for an outstanding signature,
 * the status and response fields, the requested signatures, and then the assignment details below
 * a divider. MetaDataBanner reads everything from the Form it is given, plus the logged-in user
 * from ApiService for the banner wording. Each label and value row goes through FieldValue, which
 * draws both in a single Text. SignaturesRequestedSection is called from the card but is public,
 * and it draws nothing when the form lists no signature requirements.
 */
package com.qualalor.oncallformkit.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.qualalor.oncallformkit.R
import com.qualalor.oncallformkit.api.ApiService
import com.qualalor.oncallformkit.helpers.getReadableDate
import com.qualalor.oncallformkit.models.Form
import com.qualalor.oncallformkit.models.FormStatus
import com.qualalor.oncallformkit.models.SignatureType
import com.qualalor.oncallformkit.models.getStringResource
import com.qualalor.oncallformkit.models.hasOutstandingSignature

@Composable
fun MetaDataBanner(form: Form) {
    // The first padding sits outside the rounded background and acts as a 16dp margin, while the
    // second pads the content inside the fill; swapping the order would change which area is
    // coloured.
    Column(
        modifier = Modifier
            .padding(16.dp)
            .background(
                color = OffWhitePrimary,
                RoundedCornerShape(8.dp)
            )
            .padding(16.dp)
    ) {
        Text(
            text = form.title,
            color = DarkPrimary,
            fontSize = 22.sp,
            fontWeight = FontWeight.SemiBold
        )
        if (form.hasOutstandingSignature()) {
            Spacer(modifier = Modifier.padding(top = 24.dp))
            // The `== true` test counts a null logged-in user as not a patient, so with no user
            // the staff-signature message is shown.
            Banner(
                icon = R.drawable.ic_signature,
                message = if (ApiService.loggedInUser?.isPatient() == true) {
                    R.string.requires_your_signature
                } else {
                    R.string.requires_staff_signature
                }
            )
        }

        // Spacer has no size of its own, so the top padding is what gives it 24dp of height.
        Spacer(modifier = Modifier.padding(top = 24.dp))

        // Form status
        FieldValue(
            field = stringResource(R.string.form_status),
            value = stringResource(form.status.getStringResource())
        )

        // Completed date
        form.finalizedOn?.let {
            // Each optional row below the status gets 4dp of top padding, while the status row
            // needs none because the spacer already separates it.
            FieldValue(
                field = stringResource(R.string.completed_on),
                value = it.getReadableDate(),
                modifier = Modifier.padding(top = 4.dp)
            )
        }

        // Response submitted by
        form.completedBy?.let {
            // completedBy is only checked for null, so an empty string still draws the label with
            // no value.
            FieldValue(
                field = stringResource(R.string.response_submitted_by),
                value = it,
                modifier = Modifier.padding(top = 4.dp)
            )
        }

        // Response submitted on
        form.completedAt?.let {
            FieldValue(
                field = stringResource(R.string.response_submitted_on),
                value = it.getReadableDate(),
                modifier = Modifier.padding(top = 4.dp)
            )
        }

        SignaturesRequestedSection(form, modifier = Modifier.padding(top = 4.dp))

        // Vertical padding puts 24dp above and below the divider line, so the next row needs no
        // top padding.
        Divider(modifier = Modifier.padding(vertical = 24.dp))
        // Form Details
        FieldValue(
            field = stringResource(R.string.ocf_form_type),
            value = stringResource(
                if (form.isInternal) R.string.ocf_internal_form else R.string.ocf_participant_form
            )
        )

        // Provider and participant names are skipped both when null and when empty, so no row
        // shows a label without a value.
        form.providerName?.let {
            if (it.isNotEmpty()) {
                FieldValue(
                    field = stringResource(R.string.ocf_assigned_by),
                    value = it,
                    modifier = Modifier.padding(top = 4.dp)
                )
            }
        }
        form.createdAt?.let {
            FieldValue(
                field = stringResource(R.string.ocf_assigned_on),
                value = it.getReadableDate(),
                modifier = Modifier.padding(top = 4.dp)
            )
        }
        form.participantName?.let {
            if (it.isNotEmpty()) {
                FieldValue(
                    field = stringResource(R.string.assigned_to),
                    value = it,
                    modifier = Modifier.padding(top = 4.dp)
                )
            }
        }
        form.appointmentDate?.let {
            FieldValue(
                field = stringResource(R.string.ocf_date_of_appointment),
                value = it.getReadableDate(),
                modifier = Modifier.padding(top = 4.dp)
            )
        }

    }
}

/**
 * One line with a bold label followed by a plain value, both in `DarkPrimary` at 13sp.
 */
@Composable
private fun FieldValue(
    field: String,
    value: String,
    modifier: Modifier = Modifier
) {
    Text(
        text = buildAnnotatedString {
            // The space appended after the label keeps it apart from the value, so field "A" with
            // value "B" renders as "A B", with only "A" bold.
            withStyle(SpanStyle(color = DarkPrimary, fontWeight = FontWeight.SemiBold)) { append("$field ") }
            withStyle(SpanStyle(color = DarkPrimary)) { append(value) }
        },
        modifier = modifier,
        fontSize = 13.sp
    )
}

@Composable
fun SignaturesRequestedSection(
    form: Form,
    modifier: Modifier = Modifier
) {
    // This early return emits no UI at all, so the caller's top padding leaves no gap either.
    if (form.signatureRequirements.isEmpty()) return
    Column(modifier = modifier) {
        Text(
            text = stringResource(R.string.signatures_requested),
            modifier = Modifier.padding(bottom = 4.dp),
            color = DarkPrimary,
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold
        )
        form.signatureRequirements.forEach { requirement ->
            val signerStr = when {
                // Staff requirements show a generic label and no name, while GUARDIAN and EXTERNAL
                // use the extra signer's first and last name. Each missing part becomes empty, so
                // a null signer gives a single space. Any other type falls back to the form's
                // participant name.
                requirement.type == SignatureType.STAFF -> {
                    stringResource(R.string.ocf_staff_member)
                }
                requirement.type == SignatureType.GUARDIAN || requirement.type == SignatureType.EXTERNAL -> {
                    "${requirement.additionalSigner?.firstName ?: ""} ${requirement.additionalSigner?.lastName ?: ""}"
                }
                else -> {
                    form.participantName ?: ""
                }
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A weight of 0.9 with fill false caps the name at 90% of the row but lets it
                // shrink to its own width, so the checkmark sits right after a short name.
                Text(
                    text = buildAnnotatedString {
                        // The tab and bullet indent each signer under the heading.
                        withStyle(SpanStyle(color = DarkPrimary)) { append("\t• $signerStr") }
                    },
                    modifier = Modifier
                        .weight(0.9f, fill = false),
                    fontSize = 13.sp
                )
                // The checkmark appears only once a signature is attached to the requirement. It
                // is tinted with the success colour and has a null content description, so screen
                // readers skip it.
                if (requirement.signature != null) {
                    Image(
                        painter = painterResource(R.drawable.ic_solid_checkmark),
                        contentDescription = null,
                        modifier = Modifier
                            .size(14.dp)
                            .weight(0.1f)
                            .padding(start = 4.dp),
                        colorFilter = ColorFilter.tint(colorResource(id = R.color.success))
                    )
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun Preview() {
    DefaultOnCallTheme {
        // The empty signature list means the preview shows no signatures section, and the null
        // created and appointment dates hide those two rows.
        MetaDataBanner(
            form = Form(
                id = 0,
                title = "This is the title of a Participant Form",
                skippable = false,
                isInternalRaw = false,
                signatureRequirements = listOf(),
                status = FormStatus.STATUS_REQUIRES_RESPONSE,
                createdAt = null,
                appointmentDate = null,
            )
        )
    }
}
