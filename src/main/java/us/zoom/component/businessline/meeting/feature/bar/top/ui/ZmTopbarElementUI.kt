/*
 * Draws a floating meeting top bar and the meeting-info drop-down that opens from its title, along
 * with Compose previews in the dark Prism flavor. FloatingTopBar lays out start-side buttons, a
 * centre TitleButton and end-side buttons, each side button being a TopbarButton built from one
 * ZmTopbarItem. When meetingInfoData is non-null, a ZMMenu anchored to the title shows
 * MeetingInfoPanel, which turns each non-empty field into a MeetingInfoKeyValue row. The panel's
 * visibility is controlled only by the caller: the title click reports through onShowMeetingInfo,
 * a dismiss request through onDismissMeetingInfo, and the menu stays open until the caller passes
 * null data.
 */
package us.zoom.component.businessline.meeting.feature.bar.top.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import us.zoom.component.businessline.meeting.business.menu.MenuEntry
import us.zoom.component.businessline.meeting.feature.bar.tool.data.ToolbarStyle
import us.zoom.component.businessline.meeting.feature.bar.top.data.ZmMeetingInfoData
import us.zoom.component.businessline.meeting.feature.bar.top.data.ZmTopbarItem
import us.zoom.prism.compose.theme.ZMPrismColors
import us.zoom.prism.compose.theme.ZMPrismFlavor
import us.zoom.prism.compose.theme.ZMPrismTheme
import us.zoom.prism.compose.widgets.menu.ZMMenu
import us.zoom.uinova.compose.RichText
import us.zoom.videomeetings.R

// Width of the meeting info drop-down menu.
val MenuWidth: Dp = 350.dp
/**
 * The previews render under ZMPrismTheme with the dark flavor, because the texts and icons read
 * their colors from ZMPrismColors.
 */
@Preview
@Composable
fun PreviewTopBar() {
    ZMPrismTheme(ZMPrismFlavor.DarkFlavor) {
        FloatingTopBar(
            titleId = R.string.zm_lbl_meeting_id2,
            onShowMeetingInfo = {},
            onDismissMeetingInfo = {},
        )
    }
}

@Preview
@Composable
fun PreviewTopbarButton() {
    ZMPrismTheme(ZMPrismFlavor.DarkFlavor) {
        SwitchCameraRow()
    }
}

@Preview
@Composable
fun PreviewTitleButton() {
    ZMPrismTheme(ZMPrismFlavor.DarkFlavor) {
        // TitleButton has no default for iconId, so the preview passes one to show the
        // icon-plus-text layout.
        TitleButton(iconId = R.drawable.vector_us_zoom_switch_orientation,
            textId = R.string.zm_description_switch_orienation,
            onClick = {} )
    }
}

@Preview
@Composable
fun PreviewMeetingInfoPanel() {
    ZMPrismTheme(ZMPrismFlavor.DarkFlavor) {
        // This preview fills only the title and description, so every key-value row is left out
        // because its string is empty.
        MeetingInfoPanel(
            title = "Meeting Title",
            description = "<a href=\"http://xxx.com\">Head1</a>\nThis is <b>bold</b> text.",
        )
    }
}

/**
 * itemsStart and itemsEnd may be null or empty, and either case leaves that side blank.
 * meetingInfoData being non-null is the only condition for showing the info menu.
 */
@Composable
fun FloatingTopBar(
    modifier: Modifier = Modifier,
    @StringRes titleId: Int,
    @DrawableRes titleIconId: Int? = null,
    onShowMeetingInfo: () -> Unit,
    onDismissMeetingInfo: () -> Unit,
    itemsStart: List<ZmTopbarItem>? = null,
    itemsEnd: List<ZmTopbarItem>? = null,
    meetingInfoData: ZmMeetingInfoData? = null,
) {
    Row(
        modifier = modifier
            .background(color = Color(0xBF000000), shape = RectangleShape),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // Both side rows take weight 1f, so they always get equal widths and the title box sits
        // centred between them, whatever number of buttons each side holds.
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // Each item is passed to TopbarButton positionally in the order icon, click, enabled,
            // accessibility text, menu, so the order must match TopbarButton's parameter list.
            itemsStart?.forEach {
                TopbarButton(it.vectorIconId, it.onClick, it.enabled, it.axText, it.menu)
            }
        }
        // The Box gives the ZMMenu and the title the same top-start anchor, so the drop-down opens
        // from the title's position.
        Box(contentAlignment = Alignment.TopStart) {
            TitleButton(
                iconId = titleIconId,
                textId = titleId,
                onClick = onShowMeetingInfo,
            )
            // The meeting info menu is anchored to the title button.
            meetingInfoData?.let { info ->
                ZMMenu(
                    modifier = Modifier
                        .width(MenuWidth)
                        .background((ToolbarStyle.color)),
                    expanded = true,
                    onDismissRequest = onDismissMeetingInfo
                ) {
                    // Every field of info is passed through unchanged, and the two copy callbacks
                    // come from the same data object.
                    MeetingInfoPanel(
                        isWebinar = info.isWebinar,
                        title = info.title,
                        meetingID = info.meetingID,
                        host = info.host,
                        pwd = info.pwd,
                        inviteLink = info.inviteLink,
                        eventPage = info.eventPage,
                        participantID = info.participantID,
                        encryption = info.encryption,
                        authentication = info.authentication,
                        description = info.description,
                        onClickCopyInviteLink = info.onCopyInviteLink,
                        onClickCopyEventLink = info.onCopyEventLink,
                    )
                }
            }
        }
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.End
        ) {
            itemsEnd?.forEach {
                TopbarButton(it.vectorIconId, it.onClick, it.enabled, it.axText, it.menu)
            }
        }
    }
}

/**
 * Every string defaults to empty, and an empty string hides its row, so callers fill only the rows
 * they want shown.
 */
@Composable
private fun MeetingInfoPanel(
    isWebinar: Boolean = false,
    title: String = "",
    meetingID: String = "",
    host: String = "",
    pwd: String = "",
    inviteLink: String = "",
    eventPage: String = "",
    participantID: String = "",
    encryption: String = "",
    authentication: String = "",
    description: String = "",
    onClickCopyInviteLink: () -> Unit = {},
    onClickCopyEventLink: () -> Unit = {},
    ) {
    Column (
        modifier = Modifier
            .fillMaxWidth()
            .padding(20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title is drawn even when it is empty, and the spacers below keep their 10dp gaps in
        // that case too.
        Text(
            text = title,
            color = ZMPrismColors.getColors().textPrimary(),
            fontSize = 18.sp,
            fontWeight = FontWeight.W800,
            lineHeight = 24.sp,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(10.dp))
        // The key label depends on isWebinar: a webinar gets the webinar-ID string and any other
        // meeting gets the meeting-ID string.
        if (meetingID.isNotEmpty()) {
            MeetingInfoKeyValue(
                keyResID = if (isWebinar) R.string.zm_lbl_webinar_id2_150183 else R.string.zm_lbl_meeting_id2,
                valueText = meetingID
            )
        }
        if (host.isNotEmpty()) {
            MeetingInfoKeyValue(
                keyResID = R.string.zm_webinar_txt_hosts_289161,
                valueText = host
            )
        }
        if (pwd.isNotEmpty()) {
            MeetingInfoKeyValue(
                keyResID = R.string.zm_lbl_passcode_171920,
                valueText = pwd
            )
        }
        // The invite link and event page rows are the only rows given a copy icon, and both use
        // the same copy-link accessibility text but separate callbacks.
        if (inviteLink.isNotEmpty()) {
            MeetingInfoKeyValue(
                keyResID = R.string.zm_lbl_invite_link_151880,
                valueText = inviteLink,
                iconRes = R.drawable.icon_copy,
                iconAx = stringResource(id = R.string.zm_msg_copy_link_314715),
                onClickIcon = onClickCopyInviteLink,
            )
        }
        if (eventPage.isNotEmpty()) {
            MeetingInfoKeyValue(
                keyResID = R.string.zm_meeting_info_event_page_167537,
                valueText = eventPage,
                iconRes = R.drawable.icon_copy,
                iconAx = stringResource(id = R.string.zm_msg_copy_link_314715),
                onClickIcon = onClickCopyEventLink,
            )
        }
        if (participantID.isNotEmpty()) {
            MeetingInfoKeyValue(
                keyResID = R.string.zm_lbl_participant_id,
                valueText = participantID,
            )
        }
        if (encryption.isNotEmpty()) {
            MeetingInfoKeyValue(
                keyResID = R.string.zm_e2e_meeting_info_e2e_title_171869,
                valueText = encryption,
            )
        }
        if (authentication.isNotEmpty()) {
            MeetingInfoKeyValue(
                keyResID = R.string.zm_idp_info_label_460172,
                valueText = authentication,
            )
        }
        Spacer(modifier = Modifier.height(10.dp))
        // The description goes to RichText as it is, and the preview feeds it markup with a link
        // and bold tags, in the smaller secondary-color style of the keys.
        RichText(
            text = description,
            textStyle = TextStyle(
                fontSize = 12.sp,
                color = ZMPrismColors.getColors().textSecondary(),
                fontWeight = FontWeight.W400,
                textAlign = TextAlign.Start,
                lineHeight = 15.sp,
            )
        )
    }
}

/**
 * The meeting info panel filled from the values a meeting's info lists: the numeric (dial-in)
 * passcode is shown after the passcode, and the encryption state after its type.
 */
@Composable
internal fun ZmTopbarMeetingInfo(
    topic: String,
    meetingId: String,
    host: String,
    passcode: String,
    inviteLink: String,
    participantCount: String,
    numericPasscode: String,
    encryptionType: String,
    encryptionState: String,
    connectionInfo: String,
) {
    // Worked example: a passcode of "abc" with a numeric passcode of "123" shows as "abc (123)",
    // while an empty numeric passcode shows "abc" alone. The encryption text is built the same way
    // from its type and state. The participant count fills the participant-ID row.
    MeetingInfoPanel(
        title = topic,
        meetingID = meetingId,
        host = host,
        pwd = if (numericPasscode.isEmpty()) passcode else "$passcode ($numericPasscode)",
        inviteLink = inviteLink,
        participantID = participantCount,
        encryption = if (encryptionState.isEmpty()) encryptionType else "$encryptionType ($encryptionState)",
        description = connectionInfo,
    )
}

@Composable
private fun MeetingInfoKeyValue(
    @StringRes keyResID: Int,
    valueText: String,
    @DrawableRes iconRes: Int? = null,
    iconAx: String = "",
    onClickIcon: () -> Unit = {},
) {
    // Each row splits its width 1:2 between key and value. Inside the 350dp menu with 20dp padding
    // on each side, the 310dp row gives the key about 103dp and the value area about 207dp, of
    // which a 30dp copy button takes its share when present.
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // The key and value are each kept to one line, and long text is cut with an ellipsis
        // instead of wrapping.
        Text(
            modifier = Modifier.weight(1f),
            text = stringResource(id = keyResID),
            color = ZMPrismColors.getColors().textSecondary(),
            fontSize = 12.sp,
            fontWeight = FontWeight.W400,
            lineHeight = 15.sp,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        Row(
            modifier = Modifier.weight(2f),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // The 8dp vertical padding on the value sets the row height when there is no icon
            // button.
            Text(
                modifier = Modifier
                    .weight(1f)
                    .padding(vertical = 8.dp),
                text = valueText,
                color = ZMPrismColors.getColors().textPrimary(),
                fontSize = 12.sp,
                fontWeight = FontWeight.W400,
                lineHeight = 15.sp,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // The copy button is drawn only when iconRes is given, and iconAx serves as its
            // content description.
            iconRes?.let {
                IconButton(
                    modifier = Modifier.size(30.dp),
                    onClick = onClickIcon
                ) {
                    // Color.Unspecified leaves the drawable's own colors untinted.
                    Icon(
                        modifier = Modifier.size(18.dp),
                        imageVector = ImageVector.vectorResource(id = it),
                        contentDescription = iconAx,
                        tint = Color.Unspecified
                    )
                }
            }
        }
    }
}

/**
 * The defaults produce a disabled button; items from FloatingTopBar always pass their own values.
 */
@Composable
internal fun TopbarButton(
    @DrawableRes vectorIconId: Int = 0,
    onClick: () -> Unit = {},
    enabled: Boolean = false,
    axText: String? = null,
    menu: MenuEntry? = null,
) {
    Box(contentAlignment = Alignment.TopStart) {
        IconButton(
            modifier = Modifier.size(40.dp),
            onClick = onClick,
            enabled = enabled,
        ) {
            // A disabled button also fades its icon to 0.38 alpha, because tint is Unspecified and
            // so the icon is not dimmed through a tint color. A null axText becomes an empty
            // description.
            Icon(
                modifier = Modifier
                    .size(20.dp)
                    .alpha(if (enabled) 1.0f else 0.38f),
                imageVector = ImageVector.vectorResource(id = vectorIconId),
                contentDescription = axText.orEmpty(),
                tint = Color.Unspecified,
            )
        }
        // The MenuEntry's MainPage, if any, is composed inside the same Box, so it shares the
        // button's top-start anchor.
        menu?.MainPage()
    }
}

@Composable
internal fun TitleButton(
    modifier: Modifier = Modifier,
    @DrawableRes iconId: Int?,
    @StringRes textId: Int,
    axText: String? = null,
    onClick: () -> Unit,
) {
    // The resolved text serves as both the visible label and the fallback accessibility
    // description.
    val text = stringResource(id = textId)
    // mergeDescendants makes the icon, label and arrow one accessibility node whose description is
    // axText when given and otherwise the label.
    Row(
        modifier = modifier
            .semantics(mergeDescendants = true) {
                contentDescription = axText ?: text
            }
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        if (iconId != null) {
            Image(
                modifier = Modifier.size(24.dp),
                painter = painterResource(id = iconId),
                contentDescription = "",
                contentScale = ContentScale.FillBounds
            )
            Spacer(modifier = Modifier.width(8.dp))
        }
        // The label's own semantics are cleared so that screen readers announce the merged
        // description only once.
        Text(
            modifier = Modifier.clearAndSetSemantics { },
            text = text,
            color = ZMPrismColors.getColors().textPrimary(),
            fontSize = 16.sp,
            fontWeight = FontWeight.W400,
            lineHeight = 24.sp,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.width(8.dp))
        // The arrow and the optional leading image both have empty descriptions, so they add
        // nothing to the announcement.
        Icon(
            modifier = Modifier.size(16.dp),
            imageVector = Icons.Default.KeyboardArrowDown,
            contentDescription = "",
            tint = Color.White
        )
    }
}
