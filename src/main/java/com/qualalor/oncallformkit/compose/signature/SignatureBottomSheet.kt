/*
 * Collects a signature in a two-page Compose sheet: page one takes a first and last name, and page
 * two lets the user draw or type a signature. The stateful overload keeps all form state in
 * saveable state and restores any earlier drawing. It hands each value, with a matching change
 * callback, to the stateless overload, which renders the header, the current page and the footer
 * buttons. The Next button checks the names before moving to page two. On submit, the stateful
 * overload turns the captured signature into a Bitmap, writes it as a PNG and passes a
 * SignatureAnswer to its caller.
 */
package com.qualalor.oncallformkit.compose.signature

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Button
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight
import com.qualalor.oncallformkit.R
import com.qualalor.oncallformkit.compose.CloseIconButton
import com.qualalor.oncallformkit.compose.SecondaryButton
import com.qualalor.oncallformkit.compose.DefaultOnCallTheme
import com.qualalor.oncallformkit.compose.preview.CommonPreviews
import com.qualalor.oncallformkit.compose.signature.draw.DrawController
import com.qualalor.oncallformkit.compose.signature.draw.rememberDrawController
import com.qualalor.oncallformkit.compose.signature.draw.DrawSignatureCanvas
import com.qualalor.oncallformkit.compose.signature.type.TypeSignatureText
import com.qualalor.oncallformkit.models.SignatureAnswer
import com.qualalor.oncallformkit.models.SignatureRequirement
import com.qualalor.oncallformkit.models.SignatureType
import java.io.File
import java.io.FileOutputStream

/**
 * Every test tag in this file is this prefix plus a suffix such as .nextButton or .drawCanvas, so
 * UI tests can find each control.
 */
private const val TEST_TAG_PREFIX = "com.qualalor.oncallhealthclient:id/SignatureBottomSheet"

/**
 * Composable that displays a bottom sheet for signature capture.
 *
 * This component allows users to:
 * - Enter their first and last name
 * - Choose between drawing or typing their signature
 * - View validation errors for required fields
 * - Submit the signature
 *
 * @param signatureRequirement The signature requirement configuration
 * @param onCloseIconClick Callback when the close button is clicked
 * @param previousAnswer Existing signature answer to pre-populate the form (optional)
 * @param onAddSignatureClick Callback when the signature is submitted
 */
@Composable
public fun SignatureBottomSheet(
    signatureRequirement: SignatureRequirement,
    onCloseIconClick: () -> Unit = {},
    previousAnswer: SignatureAnswer? = null,
    onAddSignatureClick: (SignatureAnswer) -> Unit = {},
) {
    // State variables for form data
    var firstName: String by rememberSaveable { mutableStateOf(previousAnswer?.firstName ?: "") }
    // Like firstName, the saveable initial value comes from previousAnswer only when the state is
    // first created; later changes to previousAnswer do not reset it.
    var lastName: String by rememberSaveable { mutableStateOf(previousAnswer?.lastName ?: "") }
    // The sheet opens on the name page unless the earlier answer was drawn. For example, a null
    // previousAnswer makes null != DRAW true, so the name page shows; a DRAW answer makes it
    // false, so the signature page shows with the restored strokes.
    var isFirstPage: Boolean by rememberSaveable {
        mutableStateOf(previousAnswer?.signatureStyle != SignatureStyle.DRAW)
    }
    // The tab defaults to DRAW when there is no earlier answer, so a new sheet shows the drawing
    // canvas on page two.
    var tab: SignatureStyle by rememberSaveable {
        mutableStateOf(previousAnswer?.signatureStyle ?: SignatureStyle.DRAW)
    }
    // This flag is shared by both pages. The name page shows its errors from it, and the signature
    // page shows an error only while the flag is set and no path has been drawn.
    var showErrors: Boolean by rememberSaveable { mutableStateOf(false) }
    var showDialog by rememberSaveable { mutableStateOf(false) }

    // The same controller drives the captured canvas, the stateless content's validation and the
    // exported path, so all three see the same strokes.
    val drawController = rememberDrawController()
    // On submit, the context is used to write the bitmap as a PNG to signature.png in the
    // app-private signature_temp directory. Each submit overwrites that file. The file's Uri goes
    // into the SignatureAnswer with the bitmap, the names, the tab, the exported path and the
    // requirement id.
    val context = LocalContext.current

    // Restore a previously drawn signature
    LaunchedEffect(Unit) {
        // The effect is keyed on Unit, so it runs once when the sheet first composes and replays
        // the saved drawing into the controller.
        previousAnswer?.drawBoxPayLoad?.let {
            drawController.importPath(it)
        }
    }

    // Capture bitmap for signature
    val snapshot =
        captureBitmap {
            // Only the content for the selected tab is placed inside captureBitmap, so invoking
            // snapshot on submit renders either the drawn strokes or the typed name, never both.
            if (tab == SignatureStyle.DRAW) {
                DrawSignatureCanvas(
                    drawController,
                    Modifier
                        .semantics { testTag = "$TEST_TAG_PREFIX.drawCanvas" }
                        .widthIn(max = 452.dp)
                        .fillMaxWidth()
                        .height(180.dp),
                )
            } else {
                // The minimum height keeps the typed signature area from collapsing to a single
                // text line, and centring places the text in the middle of that space.
                Column(
                    modifier = Modifier.heightIn(min = 120.dp),
                    verticalArrangement = Arrangement.Center,
                ) {
                    TypeSignatureText(
                        Modifier
                            .semantics { testTag = "$TEST_TAG_PREFIX.typeText" }
                            .widthIn(max = 452.dp)
                            .fillMaxWidth(),
                        firstName,
                        lastName,
                    )
                }
            }
        }

    // The dialog stays up while showDialog is true; both dismissing it and pressing Close set the
    // flag back to false.
    if (showDialog) {
        AlertDialog(
            onDismissRequest = {
                showDialog = false
            },
            confirmButton = {
                TextButton(
                    onClick = {
                        showDialog = false
                    },
                ) {
                    Text(stringResource(id = R.string.ocf_close))
                }
            },
            title = { Text(stringResource(R.string.ocf_validation_failure)) },
        )
    }

    // Main bottom sheet content
    SignatureBottomSheet(
        signatureRequirement = signatureRequirement,
        onCloseIconClick = onCloseIconClick,
        onAddSignatureClick = {
            val bitmap = snapshot.invoke()
            val dir = context.getDir("signature_temp", Context.MODE_PRIVATE)
            val file = File(dir, "signature.png")
            val stream = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream)
            stream.flush()
            stream.close()
            onAddSignatureClick(
                SignatureAnswer(
                    "",
                    bitmap,
                    firstName,
                    lastName,
                    tab,
                    drawController.exportPath(),
                    Uri.fromFile(file),
                    signatureRequirement.id,
                ),
            )
        },
        firstName = firstName,
        onFirstNameChange = { firstName = it },
        lastName = lastName,
        onLastNameChange = { lastName = it },
        firstPage = isFirstPage,
        onIsFirstPageChange = { isFirstPage = it },
        tab = tab,
        onTabChange = { tab = it },
        showErrors = showErrors,
        onShowErrorsChange = { showErrors = it },
        drawController = drawController,
    )
}

/**
 * Stateless content of the signature bottom sheet.
 *
 * @param signatureRequirement The signature requirement configuration
 * @param onCloseIconClick Callback when the close button is clicked
 * @param onAddSignatureClick Callback when the signature is submitted
 * @param firstName Current first name value
 * @param onFirstNameChange Callback when the first name changes
 * @param lastName Current last name value
 * @param onLastNameChange Callback when the last name changes
 * @param firstPage Whether to show the first page (name input) or second page (signature)
 * @param onIsFirstPageChange Callback to switch between the pages
 * @param tab Currently selected signature method (Type or Draw)
 * @param onTabChange Callback when the signature method changes
 * @param showErrors Whether validation errors should be displayed
 * @param onShowErrorsChange Callback to show or hide validation errors
 * @param drawController Controller for signature drawing functionality
 */
@Composable
public fun SignatureBottomSheet(
    signatureRequirement: SignatureRequirement,
    onCloseIconClick: () -> Unit = {},
    onAddSignatureClick: () -> Unit = {},
    firstName: String = "",
    onFirstNameChange: (String) -> Unit = {},
    lastName: String = "",
    onLastNameChange: (String) -> Unit = {},
    firstPage: Boolean,
    onIsFirstPageChange: (Boolean) -> Unit = {},
    tab: SignatureStyle = SignatureStyle.DRAW,
    onTabChange: (SignatureStyle) -> Unit = {},
    showErrors: Boolean = false,
    onShowErrorsChange: (Boolean) -> Unit = {},
    drawController: DrawController = rememberDrawController(),
) {
    // The focus manager is read once here and passed to the name page, so a tap on the sheet
    // background and the page's own focus handling act on the same focus owner.
    val focusManager =
        LocalFocusManager.current
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .background(
                    colorResource(id = R.color.background),
                    RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
                ).pointerInput(Unit) {
                    // Tapping any empty part of the sheet clears focus, which removes the cursor
                    // from the name fields.
                    detectTapGestures(
                        onTap = { focusManager.clearFocus() },
                    )
                },
    ) {
        // Header with close button
        Surface(
            modifier =
                Modifier
                    .background(
                        colorResource(id = R.color.white),
                        RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
                    ).padding(start = 16.dp, top = 30.dp, end = 16.dp, bottom = 22.dp),
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Guardian requirements get their own title; every other SignatureType shares the
                // generic add-signature title.
                Text(
                    text =
                        stringResource(
                            if (signatureRequirement.type == SignatureType.GUARDIAN) {
                                R.string.ocf_add_guardian_signature
                            } else {
                                R.string.ocf_add_signature
                            },
                        ),
                    fontSize = 22.sp,
                    color = colorResource(id = R.color.text),
                    fontWeight = FontWeight.SemiBold,
                )
                // The weighted spacer takes all the free width in the row, which pushes the close
                // button to the far end.
                Spacer(modifier = Modifier.weight(1f))
                CloseIconButton(
                    Modifier
                        .semantics { testTag = "$TEST_TAG_PREFIX.closeButton" },
                    onCloseIconClick,
                )
            }
        }

        Divider(color = colorResource(id = R.color.stroke))

        // Only one page is composed at a time, so leaving a page drops its scroll state, while
        // names, tab and strokes survive because they are held by the caller.
        if (firstPage) {
            // With weight(1f, fill = false), the page can shrink below the remaining height but
            // never grows past it, so the footer stays visible; verticalScroll lets long content
            // scroll inside that space.
            EnterNamePage(
                signatureRequirement,
                Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .weight(1f, fill = false),
                focusManager,
                firstName,
                lastName,
                onFirstNameChange,
                onLastNameChange,
                showErrors,
            )
        } else {
            // The error flag is recomputed on each recomposition, so it disappears as soon as a
            // stroke exists, without showErrors being reset.
            TypeDrawSignaturePage(
                Modifier
                    .fillMaxSize()
                    .weight(1f, fill = false),
                firstName,
                lastName,
                tab,
                onTabChange,
                drawController,
                showErrors && drawController.pathList.isEmpty(),
            )
        }

        Divider(color = colorResource(id = R.color.stroke))

        Surface(
            color = colorResource(id = R.color.white),
        ) {
            // The footer shows Next on the name page, and Add plus Back on the signature page.
            if (firstPage) {
                // isNotBlank rejects empty and whitespace-only names. For example, a first name of
                // two spaces keeps the user on page one with errors shown, while valid names clear
                // the errors and move to page two.
                Button(
                    onClick = {
                        if (firstName.isNotBlank() && lastName.isNotBlank()) {
                            onShowErrorsChange(false)
                            onIsFirstPageChange(false)
                        } else {
                            onShowErrorsChange(true)
                        }
                    },
                    modifier =
                        Modifier
                            .semantics { testTag = "$TEST_TAG_PREFIX.nextButton" }
                            .padding(horizontal = 16.dp, vertical = 24.dp)
                            .fillMaxWidth()
                            .height(42.dp),
                ) {
                    Text(stringResource(id = R.string.ocf_next))
                }
            } else {
                Column(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
                ) {
                    // In DRAW mode, an empty path list only turns on errors instead of submitting.
                    // In the type tab, submission always goes ahead, because the names were
                    // already checked on page one.
                    Button(
                        onClick = {
                            if (tab == SignatureStyle.DRAW && drawController.pathList.isEmpty()) {
                                onShowErrorsChange(true)
                            } else {
                                onAddSignatureClick()
                            }
                        },
                        modifier =
                            Modifier
                                .semantics { testTag = "$TEST_TAG_PREFIX.addSignatureButton" }
                                .fillMaxWidth()
                                .height(42.dp),
                    ) {
                        Text(stringResource(id = R.string.ocf_add_signature))
                    }
                    Spacer(modifier = Modifier.padding(top = 16.dp))
                    // Back only switches the page; names, the tab and drawn paths are kept, so
                    // returning forward shows the same signature.
                    SecondaryButton(
                        Modifier
                            .semantics { testTag = "$TEST_TAG_PREFIX.backButton" }
                            .fillMaxWidth(),
                        R.string.ocf_back,
                    ) {
                        onIsFirstPageChange(true)
                    }
                }
            }
        }
    }
}

@CommonPreviews
@Composable
private fun FirstPagePreview() {
    DefaultOnCallTheme {
    }
}

@CommonPreviews
@Composable
private fun SecondPageTypeTabPreview() {
    DefaultOnCallTheme {
    }
}

@CommonPreviews
@Composable
private fun SecondPageDrawTabPreview() {
    DefaultOnCallTheme {
    }
}
