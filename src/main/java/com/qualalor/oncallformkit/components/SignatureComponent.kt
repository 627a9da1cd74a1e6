/*
 * Shows one signature question of a form inside a ConstraintLayout that hosts a Compose view, and
 * reports answers to a SignatureDelegate. configure can arrive before the layout is inflated, so
 * the data is held until onFinishInflate binds the views and then replayed.
 * SignatureComponentCompose picks one of three states: a completed signature from the server, add
 * or edit controls for a signer with permission, or a grey placeholder. A drawn signature travels
 * back through onSignatureAnswerChange, and the view uploads its file before passing the resulting
 * value or an error to the delegate. The caller owns the answer, while the composable holds only
 * whether the signing dialog is open.
 */
package com.qualalor.oncallformkit.components

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.qualalor.oncallformkit.api.ApiService
import com.qualalor.oncallformkit.compose.DefaultOnCallTheme
import com.qualalor.oncallformkit.databinding.SignatureComponentBinding
import com.qualalor.oncallformkit.helpers.setKeyboardListener
import com.qualalor.oncallformkit.models.SignatureAnswer
import com.qualalor.oncallformkit.models.SignatureRequirement
import android.graphics.Bitmap
import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.qualalor.oncallformkit.R
import com.qualalor.oncallformkit.compose.DestructiveButton
import com.qualalor.oncallformkit.compose.RequiredLabel
import com.qualalor.oncallformkit.compose.SecondaryButton
import com.qualalor.oncallformkit.compose.SetUpEdgeToEdgeDialog
import com.qualalor.oncallformkit.compose.signature.SignatureBottomSheet
import com.qualalor.oncallformkit.helpers.getReadableDate
import com.qualalor.oncallformkit.models.AdditionalSigner
import com.qualalor.oncallformkit.models.Relationship
import com.qualalor.oncallformkit.models.Signature
import com.qualalor.oncallformkit.models.SignatureType

/**
 * Must be inflated from XML with SignatureComponentBinding's layout, since the binding is created
 * from this view's own children.
 */
class SignatureComponent(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * recyclerViewPosition and questionNumber are not shown on screen; they are handed back
     * unchanged with every answer so the delegate can find the question.
     */
    data class SignatureData(val questionNumber: Int, val signatureRequirement: SignatureRequirement, val signatureAnswer: SignatureAnswer?, val canSign: Boolean, val recyclerViewPosition: Int = 0)

    var delegate: SignatureDelegate? = null
    /**
     * Holds data only when configure runs before inflation; onFinishInflate reads it back.
     */
    private var signatureData: SignatureData? = null
    /**
     * Guards the binding: reading the lateinit binding before onFinishInflate would throw
     * UninitializedPropertyAccessException.
     */
    private var finishedInflating = false;
    private lateinit var binding: SignatureComponentBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = SignatureComponentBinding.bind(this)
        finishedInflating = true
        // Replays a configure call that came in too early, so callers need not know whether
        // inflation has finished.
        signatureData?.let {
            configure(it)
        }
    }

    /**
     * Each call replaces the whole Compose content, so a recycled view shows and reports only the
     * newest data.
     */
    fun configure(signatureData: SignatureData) {
        if (finishedInflating) {
            binding.root.setKeyboardListener()
            // The content lambda captures this signatureData, so answers are reported with this
            // call's position and question number.
            binding.composeView.setContent {
                DefaultOnCallTheme {
                    SignatureComponentCompose(
                        signatureData.signatureRequirement,
                        signatureData.canSign,
                        signatureData.signatureAnswer
                    ) {
                        // An answer with a file is uploaded first, and only the upload result's
                        // second value is passed on as the answer value. A null answer, or one with no
                        // fileUri, is reported as null, clearing the question.
                        if (it != null && it.fileUri != null) {
                            // The upload completes in a callback, so the delegate hears about the
                            // answer later, not during the click; copy keeps the answer's other
                            // fields and swaps only value.
                            ApiService(context).uploadSignatureToS3(it.fileUri) {result ->
                                result.onSuccess {(_, url) ->
                                    delegate?.didSelectAnswer(signatureData.recyclerViewPosition, signatureData.questionNumber, it.copy(value = url))
                                }
                                // On failure no answer is reported, so the delegate keeps whatever
                                // answer it had before.
                                result.onFailure {
                                    delegate?.showFailedToSubmitSignatureError()
                                }
                            }
                        } else {
                            // Reached for a removal from the remove button, or for any answer
                            // without a fileUri.
                            delegate?.didSelectAnswer(signatureData.recyclerViewPosition, signatureData.questionNumber, null)
                        }
                    }
                }
            }
        } else {
            // Views are not bound yet; configured again from onFinishInflate
            this.signatureData = signatureData
        }
    }
}

/**
 * Joined with a suffix per button, e.g. the add button's tag ends in _add_signature_button.
 */
private const val TEST_TAG_PREFIX = "com.qualalor.oncallhealthclient:id/SignatureComponentCompose"

/**
 * Stateless about the answer: it renders signatureAnswer as passed and only asks for changes
 * through onSignatureAnswerChange, so nothing changes until the caller passes a new answer.
 */
@Composable
fun SignatureComponentCompose(
    signatureRequirement: SignatureRequirement,
    canSign: Boolean = true,
    signatureAnswer: SignatureAnswer? = null,
    onSignatureAnswerChange: (SignatureAnswer?) -> Unit = {},
) {
    // rememberSaveable keeps the dialog open across configuration changes such as rotation.
    var showDialog by rememberSaveable { mutableStateOf(false) }
    // From API 35 the dialog uses the platform default width and draws behind system bars
    // (decorFitsSystemWindows false); below 35 it is full width and fits inside the system bars.
    val isApi35OrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM

    // Only onDismissRequest and onCloseIconClick reset showDialog in this code.
    if (showDialog) {
        Dialog(
            onDismissRequest = { showDialog = false },
            properties = DialogProperties(
                usePlatformDefaultWidth = isApi35OrLater,
                decorFitsSystemWindows = !isApi35OrLater,
            ),
        ) {
            SetUpEdgeToEdgeDialog()
            // The sheet starts from the current answer, and its add action goes straight to the
            // caller's callback.
            SignatureBottomSheet(
                signatureRequirement = signatureRequirement,
                onCloseIconClick = { showDialog = false },
                previousAnswer = signatureAnswer,
                onAddSignatureClick = onSignatureAnswerChange,
            )
        }
    }

    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(bottom = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val bitmap = signatureAnswer?.signatureBitmap
        // Order matters: a server signature wins over any local bitmap, and a STAFF requirement
        // never gets add or edit controls even with permission, falling to the placeholder.
        if (signatureRequirement.signature?.signatureUrl != null) {
            // The !! relies on signature still being non-null as checked just above.
            CompletedSignature(
                signature = signatureRequirement.signature!!,
                signatureType = signatureRequirement.type,
                participantFullName = signatureRequirement.patientFullName,
                relationship = signatureRequirement.relationship,
            )
        } else if (signatureRequirement.hasSigningPermission &&
            signatureRequirement.type != SignatureType.STAFF
        ) {
            // No local bitmap means nothing is drawn yet, so the add view is shown; otherwise the
            // edit view is shown.
            if (bitmap == null) {
                // With an additional signer named Jordan the prompt uses "Jordan"; without one it
                // uses the requirement's own firstName.
                val firstName = if (signatureRequirement.additionalSigner == null) {
                    signatureRequirement.firstName
                } else {
                    signatureRequirement.additionalSigner.firstName
                }
                AddSignatureView(
                    firstName = firstName,
                    canSign = canSign,
                    onShowDialog = { showDialog = true },
                )
            } else {
                EditSignatureView(
                    bitmap = bitmap,
                    onShowDialog = { showDialog = true },
                    onSignatureAnswerChange = onSignatureAnswerChange,
                )
            }
        } else {
            // Reached when the user may not sign, or when the requirement is STAFF and unsigned.
            PlaceholderLabel(signatureRequirement)
            PlaceholderSignatureView(modifier = Modifier.padding(top = 8.dp))
        }
    }
}

/**
 * canSign marks the label as required, enables the button and, when false, adds an explanatory
 * line.
 */
@Composable
private fun AddSignatureView(
    firstName: String,
    canSign: Boolean,
    onShowDialog: () -> Unit,
) {
    RequiredLabel(
        stringResource(R.string.ocf_client_signature_requested, firstName),
        required = canSign,
    )
    PlaceholderSignatureView(
        modifier = Modifier.padding(top = 16.dp),
    )
    // The button only opens the dialog; the answer comes later from the bottom sheet.
    SecondaryButton(
        modifier = Modifier
            .semantics(mergeDescendants = false) {
                testTag = "$TEST_TAG_PREFIX" + "_add_signature_button"
            }
            .padding(top = 16.dp)
            .widthIn(min = 160.dp),
        textRes = R.string.ocf_add_signature,
        enabled = canSign,
        onClick = onShowDialog,
    )
    if (!canSign) {
        Text(
            modifier = Modifier.padding(top = 16.dp),
            text = stringResource(R.string.ocf_may_sign),
            color = colorResource(R.color.minimum),
            fontSize = 13.sp,
        )
    }
}

/**
 * Edit reopens the same dialog, which receives the current answer; remove sends null, which the
 * view reports to the delegate as a cleared question.
 */
@Composable
private fun EditSignatureView(
    bitmap: Bitmap,
    onShowDialog: () -> Unit,
    onSignatureAnswerChange: (SignatureAnswer?) -> Unit = {},
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            modifier = Modifier,
            text = stringResource(R.string.ocf_signature_added),
            fontSize = 17.sp,
            fontWeight = FontWeight.SemiBold,
        )
        Icon(
            painter = painterResource(R.drawable.oc_ic_check_circle),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 8.dp)
                .size(20.dp),
            tint = colorResource(R.color.success),
        )
    }
    // The stacked paddings give 56dp above the image (40 + 16) and 40dp below it.
    Image(
        modifier = Modifier
            .padding(vertical = 40.dp)
            .padding(top = 16.dp),
        bitmap = bitmap.asImageBitmap(),
        contentDescription = null,
    )
    SecondaryButton(
        modifier = Modifier
            .semantics(mergeDescendants = false) {
                testTag = "$TEST_TAG_PREFIX" + "_edit_signature_button"
            }
            .padding(top = 16.dp)
            .widthIn(min = 160.dp),
        textRes = R.string.ocf_edit_signature,
        onClick = onShowDialog,
    )
    // Sends null, with no upload and no confirmation step.
    DestructiveButton(
        modifier = Modifier
            .semantics(mergeDescendants = false) {
                testTag = "$TEST_TAG_PREFIX" + "_remove_signature_button"
            }
            .padding(top = 16.dp)
            .widthIn(min = 192.dp),
        textRes = R.string.ocf_remove_signature,
        onClick = { onSignatureAnswerChange(null) },
    )
}

/**
 * Chooses the label by type: STAFF gets a fixed staff label, GUARDIAN and EXTERNAL name the
 * additional signer, and other types name the patient.
 */
@Composable
private fun PlaceholderLabel(
    requirement: SignatureRequirement,
    modifier: Modifier = Modifier,
) {
    val text = when (requirement.type) {
        SignatureType.STAFF -> stringResource(R.string.ocf_staff_signature)
        SignatureType.GUARDIAN, SignatureType.EXTERNAL -> {
            // Throws IllegalStateException during composition when a GUARDIAN or EXTERNAL
            // requirement has no additional signer.
            val signer = requirement.additionalSigner ?: error("guardian/staff signature requirement missing additional signer field")
            // For additional signer Jordan Sample the label is filled with "Jordan Sample".
            stringResource(
                R.string.ocf_client_x_signature,
                signer.firstName + " " + signer.lastName,
            )
        }
        else -> {
            // Covers CLIENT and any other type not listed above.
            stringResource(R.string.ocf_client_x_signature, requirement.patientFullName)
        }
    }
    Text(
        modifier = modifier,
        text = text,
        color = colorResource(R.color.minimum),
        fontSize = 17.sp,
        fontWeight = FontWeight.SemiBold,
    )
}

/**
 * Renders a signature already stored on the server: a header by type, the image loaded from
 * signatureUrl, then signer details. Staff show title and registration; everyone else shows email
 * and IP.
 */
@Composable
fun CompletedSignature(
    signature: Signature,
    signatureType: SignatureType,
    participantFullName: String,
    relationship: Relationship?,
    modifier: Modifier = Modifier,
) {
    val isStaff = signatureType == SignatureType.STAFF
    // For example, "Jordan Sample".
    val name = "" + signature.firstName + " " + signature.lastName
    // Filled only for staff with a non-empty title, so title "RN" makes the line "Jordan Sample,
    // RN".
    var title = ""
    if (isStaff) {
        signature.title?.let {
            if (it.isNotEmpty()) {
                title = ", $it"
            }
        }
    }

    // An empty string when no relationship is given; it is used in both the EXTERNAL header and
    // the guardian relation line.
    val relationshipStr = relationship?.let { stringResource(it.textRes) } ?: ""
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            modifier = Modifier.padding(bottom = 16.dp),
            text = when (signatureType) {
                SignatureType.STAFF -> stringResource(R.string.ocf_staff_signature) + ":"
                SignatureType.GUARDIAN -> stringResource(R.string.ocf_guardian_signature) + ":"
                SignatureType.EXTERNAL -> "$relationshipStr ${stringResource(R.string.ocf_signature)}:"
                else -> stringResource(R.string.ocf_client_signature) + ":"
            },
            fontSize = 17.sp,
            fontWeight = FontWeight.SemiBold,
        )
        // Coil loads the image asynchronously from the URL, so the space may stay empty until the
        // download finishes.
        AsyncImage(
            model = ImageRequest
                .Builder(LocalContext.current)
                .data(signature.signatureUrl)
                .build(),
            modifier = Modifier.padding(vertical = 40.dp),
            contentDescription = null,
        )
        // For guardians it adds a line such as "<relation to> Jamie Sample: <relationship>".
        if (signatureType == SignatureType.GUARDIAN) {
            Text(
                modifier = Modifier.padding(top = 16.dp),
                text = "${stringResource(R.string.ocf_relation_to)} $participantFullName: $relationshipStr",
                color = colorResource(R.color.minimum),
                fontSize = 13.sp,
            )
        }
        Text(
            modifier = Modifier.padding(top = 16.dp),
            text = "$name$title",
            color = colorResource(R.color.minimum),
            fontSize = 13.sp,
        )
        // Staff show their registration, while other signers show their email instead.
        if (isStaff) {
            Text(
                text = stringResource(R.string.ocf_license_registration) + ": " + signature.registration,
                color = colorResource(R.color.minimum),
                fontSize = 13.sp,
            )
        } else {
            Text(
                text = signature.email.toString(),
                color = colorResource(R.color.minimum),
                fontSize = 13.sp,
            )
        }
        // The !! relies on createdAt still being non-null as checked just above.
        if (signature.createdAt != null) {
            Text(
                text = "${stringResource(R.string.ocf_signed_at)}: " +
                    signature.createdAt!!.getReadableDate(),
                color = colorResource(R.color.minimum),
                fontSize = 13.sp,
            )
        }
        // The IP line is skipped for staff.
        if (!isStaff) {
            Text(
                text = "IP: " + signature.ipAddress,
                color = colorResource(R.color.minimum),
                fontSize = 13.sp,
            )
        }
    }
}

/**
 * A grey, full-width, 100dp-tall rounded box that stands where a signature image would go.
 */
@Composable
private fun PlaceholderSignatureView(modifier: Modifier = Modifier) {
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        color = colorResource(R.color.disabledBackground),
    ) {
        Spacer(
            modifier = Modifier.height(100.dp),
        )
    }
}

/**
 * Client with permission and no answer, so the add view is shown.
 */
@Preview(showBackground = false)
@Composable
private fun Default() {
    DefaultOnCallTheme {
        SignatureComponentCompose(
            signatureRequirement = SignatureRequirement(
                id = 0,
                formAssignment = 0,
                firstName = "Alex",
                patientFullName = "Jamie Sample",
                hasSigningPermission = true,
                additionalSigner = null,
                signature = null,
                typeString = SignatureType.CLIENT.name.lowercase(),
                relationship = null,
            ),
        )
    }
}

/**
 * A local bitmap from a drawable makes the edit view appear; the empty value and no-op callback
 * mean nothing is uploaded.
 */
@Preview(showBackground = false)
@Composable
private fun Answered() {
    DefaultOnCallTheme {
        SignatureComponentCompose(
            signatureRequirement = SignatureRequirement(
                id = 0,
                formAssignment = 0,
                firstName = "Alex",
                patientFullName = "Jamie Sample",
                hasSigningPermission = true,
                additionalSigner = null,
                signature = null,
                typeString = SignatureType.CLIENT.name.lowercase(),
                relationship = null,
            ),
            signatureAnswer = SignatureAnswer(value = "", signatureBitmap = ContextCompat.getDrawable(LocalContext.current, R.drawable.example_signature)?.toBitmap()),
            onSignatureAnswerChange = { },
        )
    }
}

/**
 * canSign false gives a disabled add button and the explanatory line.
 */
@Preview(showBackground = false)
@Composable
private fun CannotSign() {
    DefaultOnCallTheme {
        SignatureComponentCompose(
            signatureRequirement = SignatureRequirement(
                id = 0,
                formAssignment = 0,
                firstName = "Alex",
                patientFullName = "Jamie Sample",
                hasSigningPermission = true,
                additionalSigner = null,
                signature = null,
                typeString = SignatureType.CLIENT.name.lowercase(),
                relationship = null,
            ),
            canSign = false,
        )
    }
}

/**
 * No signing permission, so the placeholder is shown with the patient's name.
 */
@Preview(showBackground = false)
@Composable
private fun ClientPlaceholder() {
    DefaultOnCallTheme {
        SignatureComponentCompose(
            signatureRequirement = SignatureRequirement(
                id = 0,
                formAssignment = 0,
                firstName = "Alex",
                patientFullName = "Jamie Sample",
                hasSigningPermission = false,
                additionalSigner = null,
                signature = null,
                typeString = SignatureType.CLIENT.name.lowercase(),
                relationship = null,
            ),
        )
    }
}

/**
 * STAFF type shows the staff placeholder label.
 */
@Preview(showBackground = false)
@Composable
private fun StaffPlaceholder() {
    DefaultOnCallTheme {
        SignatureComponentCompose(
            signatureRequirement = SignatureRequirement(
                id = 0,
                formAssignment = 0,
                firstName = "Alex",
                patientFullName = "Jamie Sample",
                hasSigningPermission = false,
                additionalSigner = null,
                signature = null,
                typeString = SignatureType.STAFF.name.lowercase(),
                relationship = null,
            ),
        )
    }
}

/**
 * The GUARDIAN placeholder names the additional signer, here "Jordan Sample".
 */
@Preview(showBackground = false)
@Composable
private fun GuardianPlaceholder() {
    DefaultOnCallTheme {
        SignatureComponentCompose(
            signatureRequirement = SignatureRequirement(
                id = 0,
                formAssignment = 0,
                firstName = "Alex",
                patientFullName = "Jamie Sample",
                hasSigningPermission = false,
                additionalSigner = AdditionalSigner(
                    firstName = "Jordan",
                    lastName = "Sample",
                    userId = 2,
                ),
                signature = null,
                typeString = SignatureType.GUARDIAN.name.lowercase(),
                relationship = null,
            ),
        )
    }
}
