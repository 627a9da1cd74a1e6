/*
 * Draws the pre-join video preview screen as Jetpack Compose pieces: a colored name tag laid over
 * the camera preview, a status row for virtual-background progress, an "always show preview"
 * checkbox row, and the meeting topic with join and sign-in buttons. The two public composables,
 * videoPreviewCenterPanel and videoPreviewBottomPanel, hold no state of their own; they read
 * VPPageUIState, AVPreviewUIState and VBDownloadUIState and pass every user action up through
 * callback lambdas. The flag needPromptInputScreenName is read in both panels, so one flag
 * controls both the edit-name button and the terms text. Each @Preview function wraps one piece in
 * ZMPrismTheme, which supplies the LocalZMPrismColors values those pieces read.
 */
package us.zoom.component.features.joinflow.videopreview.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.belrozo.videobox.confapp.CmmUserNameTag

import us.zoom.component.features.joinflow.avpreview.data.AVPreviewUIState
import us.zoom.component.features.joinflow.avpreview.ui.VideoPreviewPanel
import us.zoom.component.features.joinflow.videopreview.data.VBDownloadUIState
import us.zoom.component.features.joinflow.videopreview.data.VPPageUIState
import us.zoom.prism.compose.autogen.Typography
import us.zoom.prism.compose.theme.LocalZMPrismColors
import us.zoom.prism.compose.theme.ZMPrismColors
import us.zoom.prism.compose.theme.ZMPrismFlavor
import us.zoom.prism.compose.theme.ZMPrismTheme
import us.zoom.prism.compose.widgets.button.ButtonSizes
import us.zoom.prism.compose.widgets.button.ZMBasicButtonVariations
import us.zoom.prism.compose.widgets.button.ZMPrismButton
import us.zoom.prism.compose.widgets.checkbox.ZMCheckboxVariations
import us.zoom.prism.compose.widgets.text.ZmBasicText
import us.zoom.uinova.compose.RichText
import us.zoom.videomeetings.R

/**
 * Renders the name tag as a rounded background with a thin accent bar, then the name and pronouns
 * on one row and the description beneath them. Each text is skipped when its string is empty. All
 * colors come from the tag as ARGB ints and are wrapped with Color(Int).
 */
@Composable
internal fun NameTagContainer(modifier: Modifier = Modifier, userNameTag: CmmUserNameTag) {
    // An invalid tag gives no composable at all, so callers can pass a tag without checking it
    // first.
    if (!userNameTag.isValid) {
        return
    }
    // IntrinsicSize.Min height gives the row a bounded height equal to its tallest child, so the
    // accent bar's fillMaxHeight matches the text column instead of growing to the parent's
    // height.
    Row(
        modifier = modifier
            .wrapContentWidth()
            .height(IntrinsicSize.Min)
            .background(Color(userNameTag.bgColor), shape = RoundedCornerShape(6.dp))
            .padding(8.dp), verticalAlignment = Alignment.CenterVertically
    ) {
        // The accent bar is 5dp wide, and its end padding puts an 8dp gap between it and the text.
        Spacer(
            Modifier
                .padding(end = 8.dp)
                .width(5.dp)
                .fillMaxHeight()
                .background(Color(userNameTag.accentColor), RoundedCornerShape(8.dp))
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // Only the name can be cut short: softWrap is off and maxLines is 1, so a long
                // name ends with an ellipsis while the pronouns beside it stay whole.
                if (userNameTag.name.isNotEmpty()) {
                    Text(
                        text = userNameTag.name,
                        modifier = Modifier.width(IntrinsicSize.Max),
                        color = Color(userNameTag.textColor),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.W500,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1
                    )
                }
                // Pronouns are shown in parentheses after the name, so a value of "he" renders as
                // "(he)".
                if (userNameTag.pronouns.isNotEmpty()) {
                    Text(
                        text = "(" + userNameTag.pronouns + ")",
                        color = Color(userNameTag.textColor),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.W500,
                        maxLines = 1
                    )
                }
            }
            // The description is capped at one line but sets no overflow, so any extra text is
            // clipped.
            if (userNameTag.desc.isNotEmpty()) {
                Text(text = userNameTag.desc, color = Color(userNameTag.textColor), fontSize = 13.sp, maxLines = 1)
            }
        }
    }
}

@Composable
@Preview
internal fun PreviewNameTagContainer() {
    ZMPrismTheme(ZMPrismFlavor.SystemFlavor) {
        NameTagContainer(
            modifier = Modifier,
            userNameTag = CmmUserNameTag(
                "name",
                "desc",
                "he",
                Color.Red.toArgb(),
                Color.Green.toArgb(),
                Color.Magenta.toArgb()
            )
        )
    }
}

/**
 * Picks a leading indicator from the numeric status and writes the description text next to it,
 * with 6dp between the two.
 */
@Composable
internal fun VBDownloadPanel(vbDownloadUIState: VBDownloadUIState) {
    Row(
        modifier = Modifier
            .padding(top = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        // Status 1 shows a 16dp progress spinner, 2 the fail icon and 3 the success icon. Any
        // other value shows no indicator, but the text below still renders. The icons use
        // Color.Unspecified so their own drawable colors are kept.
        when (vbDownloadUIState.status) {
            1 -> {
                CircularProgressIndicator(
                    modifier = Modifier.size(16.dp),
                    color = LocalZMPrismColors.current.t2,
                    strokeWidth = 2.dp
                )
            }

            2 -> {
                Icon(
                    imageVector = ImageVector.vectorResource(id = R.drawable.icon_state_fail),
                    contentDescription = null,
                    tint = Color.Unspecified
                )
            }

            3 -> {
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.icon_state_success),
                    contentDescription = null,
                    tint = Color.Unspecified
                )
            }

            else -> {
                // 无状态
            }
        }
        // Only status 2 switches the text to the e2 color. Every other status uses t2, taken from
        // ZMPrismColors.getColors() instead of the composition local.
        Text(
            text = vbDownloadUIState.downloadVBDesc,
            color = if (vbDownloadUIState.status == 2) LocalZMPrismColors.current.e2 else ZMPrismColors.getColors().t2,
            fontSize = 13.sp
        )
    }
}

@Composable
@Preview
internal fun PreviewVBDownloadPanel() {
    ZMPrismTheme(ZMPrismFlavor.SystemFlavor) {
        VBDownloadPanel(
            VBDownloadUIState(
                showVBDownloadPanel = true, status = 1, downloadVBDesc = "Preparing ...",
            )
        )
    }
}

/**
 * The checkbox and its label act as one control that reports the flipped value of isAlwaysShowOn
 * through onCheckedChange.
 */
@Composable
internal fun AlwaysShowPreviewCheckContainer(uiState: VPPageUIState, onCheckedChange: (Boolean) -> Unit) {
    // semantics(true) merges the child semantics, so accessibility services read the checkbox and
    // label as a single checkbox, while toggleable makes the whole row the touch target.
    Row(
        Modifier
            .fillMaxWidth()
            .semantics(true) {}
            .toggleable(
                value = uiState.isAlwaysShowOn,
                onValueChange = onCheckedChange,
                role = Role.Checkbox
            ),
        horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.Start),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // onCheckedChange is null so the checkbox only displays state. Taps fall through to the
        // row's toggleable, so there is one handler and no double toggle.
        Checkbox(
            checked = uiState.isAlwaysShowOn,
            onCheckedChange = null,
            colors = ZMCheckboxVariations.Default.colors
        )
        Text(
            text = stringResource(id = R.string.zm_video_preview_always_show_874220),
            color = LocalZMPrismColors.current.t2,
            fontSize = 16.sp,
            fontWeight = FontWeight.W400,
            textAlign = TextAlign.Start,
            lineHeight = 24.sp,
        )
    }
}

@Composable
@Preview
internal fun PreviewAlwaysShowPreviewCheckContainer() {
    ZMPrismTheme(ZMPrismFlavor.SystemFlavor) {
        AlwaysShowPreviewCheckContainer(VPPageUIState(isAlwaysShowOn = true), {})
    }
}

/**
 * Lays the camera preview under a top-start Box. When needPromptInputScreenName is set, it also
 * draws a button showing the current display name, which calls onClickEditName.
 */
@Composable
fun videoPreviewCenterPanel(
    modifier: Modifier,
    userNameTag: CmmUserNameTag,
    uiState: VPPageUIState,
    avPreviewUIState: AVPreviewUIState,
    onClickEditName: () -> Unit,
    onAudioValueChange: (Boolean) -> Unit,
    onVideoValueChange: (Boolean) -> Unit
) {
    Box(modifier, contentAlignment = Alignment.TopStart) {
        // The audio and video toggle callbacks are passed straight to VideoPreviewPanel. The
        // trailing lambda supplies the name tag, which is aligned to the bottom-start of that
        // panel's scope.
        VideoPreviewPanel(
            avPreviewUIState = avPreviewUIState,
            onAudioValueChange = onAudioValueChange,
            onVideoValueChange = onVideoValueChange
        ) {
            NameTagContainer(
                Modifier
                    .padding(start = 12.dp)
                    .align(Alignment.BottomStart),
                userNameTag
            )
        }
        // The button is declared after the preview, so it is drawn on top of it at the top-start
        // corner, offset 12dp from the left and 16dp from the top.
        if (uiState.needPromptInputScreenName) {
            // The name text and edit icon both use R0, which matches the enabled contentColor. The
            // container takes the theme background color.
            Button(
                onClick = onClickEditName,
                modifier = Modifier.padding(start = 12.dp, top = 16.dp),
                contentPadding = PaddingValues(12.dp, 10.dp),
                colors = ButtonColors(
                    containerColor = LocalZMPrismColors.current.backgroundColor(),
                    contentColor = LocalZMPrismColors.current.R0,
                    disabledContainerColor = LocalZMPrismColors.current.R0,
                    disabledContentColor = LocalZMPrismColors.current.backgroundColor()
                )
            ) {
                ZmBasicText(
                    prismTextStyle = Typography.BodyMedium,
                    color = LocalZMPrismColors.current.R0,
                    text = uiState.displayScreenName,
                    maxLines = 1
                )
                Spacer(modifier = Modifier.width(8.dp))
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_edit),
                    contentDescription = null,
                    tint = LocalZMPrismColors.current.R0
                )
            }
        }
    }
}

/**
 * Stacks the meeting topic, then either the virtual-background status or the always-show checkbox,
 * then the buttons and, when asked, the terms text. Each tap goes to its own callback.
 */
@Composable
fun videoPreviewBottomPanel(
    vbDownloadUIState: VBDownloadUIState,
    uiState: VPPageUIState,
    onAlwaysShowCheckedChange: (Boolean) -> Unit,
    onClickJoinMeeting: () -> Unit,
    onClickSignIn: () -> Unit,
    termsAndPrivacyLinkClick: (String) -> Unit
) {
    Column(
        modifier = Modifier
            .padding(bottom = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The topic wraps to at most two lines.
        ZmBasicText(
            prismTextStyle = Typography.TitleMedium,
            color = LocalZMPrismColors.current.t2,
            text = uiState.meetingTopic,
            maxLines = 2,
            modifier = Modifier.padding(top = 6.dp)
        )
        // The status panel and the checkbox row share this slot, so the checkbox is hidden while
        // showVBDownloadPanel is true. The 10dp spacer matches the top padding that
        // VBDownloadPanel adds itself.
        if (vbDownloadUIState.showVBDownloadPanel) {
            VBDownloadPanel(vbDownloadUIState)
        } else {
            Spacer(modifier = Modifier.height(10.dp))
            AlwaysShowPreviewCheckContainer(uiState, onAlwaysShowCheckedChange)
        }
        BoxWithConstraints(modifier = Modifier, contentAlignment = Alignment.Center) {
            // Picks the layout from the incoming constraints. With a 360dp max width and a 640dp
            // max height, maxWidth <= maxHeight holds and the buttons stack full-width. With 640dp
            // by 360dp, they sit side by side.
            if (maxWidth <= maxHeight) {
                // vertical
                Column(
                    modifier = Modifier
                        .height(IntrinsicSize.Min)
                        .padding(vertical = 10.dp)
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // The sign-in button is optional and comes before the join button, so join is
                    // always last in the stack.
                    if (uiState.canShowSignBtn) {
                        ZMPrismButton(
                            modifier = Modifier.fillMaxWidth(),
                            size = ButtonSizes.Large,
                            variation = ZMBasicButtonVariations.Secondary,
                            text = stringResource(R.string.zm_btn_login),
                            onClick = onClickSignIn
                        )
                    }
                    ZMPrismButton(
                        modifier = Modifier.fillMaxWidth(),
                        size = ButtonSizes.Large,
                        text = uiState.joinBtnText,
                        onClick = onClickJoinMeeting
                    )
                }
            } else {
                Row(
                    modifier = Modifier
                        .padding(vertical = 10.dp)
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // Each button gets weight 1, so two buttons split the width that is left after
                    // the 16dp gap. A 600dp row gives each one 292dp. Without the sign-in button,
                    // join fills the row.
                    if (uiState.canShowSignBtn) {
                        ZMPrismButton(
                            modifier = Modifier.weight(1.0f),
                            size = ButtonSizes.Large,
                            variation = ZMBasicButtonVariations.Secondary,
                            text = stringResource(R.string.zm_btn_login),
                            onClick = onClickSignIn
                        )
                    }
                    ZMPrismButton(
                        modifier = Modifier.weight(1.0f),
                        size = ButtonSizes.Large,
                        text = uiState.joinBtnText,
                        onClick = onClickJoinMeeting
                    )
                }
            }
        }
        // The terms text is shown only when a screen name is requested, and link taps return their
        // URL string through termsAndPrivacyLinkClick.
        if (uiState.needPromptInputScreenName) {
            RichText(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                text = uiState.termsAndPrivacyDesc,
                onClickUrl = termsAndPrivacyLinkClick
            )
        }
    }
}
