/*
 * Holds two composable lambdas, built once from fixed sample data, that render a video preview
 * join page and an edit-name dialog. Each lambda is created when the object is initialized, kept
 * in a private var and handed out through a read-only getter, so callers invoke it inside their
 * own composition. The page lambda builds page and audio/video state objects, then stacks a title
 * bar, a weighted center panel and a bottom panel in a padded column, with every click handler
 * empty except the disabled-video click, which sets a remembered flag. The dialog lambda keeps the
 * typed name in remembered state and ties the confirm button to it.
 */
package us.zoom.component.features.joinflow.videopreview.page

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.belrozo.videobox.confapp.CmmUserNameTag

import us.zoom.component.clientbase.uicore.image.ImageData
import us.zoom.component.features.joinflow.avpreview.data.AVPreviewUIState
import us.zoom.component.features.joinflow.videopreview.data.VBDownloadUIState
import us.zoom.component.features.joinflow.videopreview.data.VPPageUIState
import us.zoom.component.features.joinflow.videopreview.ui.videoPreviewBottomPanel
import us.zoom.component.features.joinflow.videopreview.ui.videoPreviewCenterPanel
import us.zoom.prism.compose.autogen.Typography
import us.zoom.prism.compose.theme.LocalZMPrismColors
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialog
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialogVariations
import us.zoom.prism.compose.widgets.text.ZmBasicText
import us.zoom.videomeetings.R

/**
 * Singleton, so both lambdas are created once per process, the first time the object is touched.
 */
object ZmVideoPreviewPageComposables {

    /**
     * The initializer only creates the lambda; nothing in it is composed here, and its remember
     * calls run later, each time a caller invokes the lambda inside a composition.
     */
    private var _previewPageContent: @Composable () -> Unit = generatePreviewPageContent()
    /**
     * Returns whatever the private field holds at the moment of each read, so callers should read
     * it at composition time rather than caching an earlier copy.
     */
    val previewPageContent: @Composable () -> Unit
        get() = _previewPageContent

    /**
     * 生成预览页面内容
     */
    private fun generatePreviewPageContent(): @Composable () -> Unit = {
        var showToast by remember { mutableStateOf(false) }
        val vpPageUIState = VPPageUIState(
            joinBtnText = stringResource(id = R.string.zm_btn_join),
            displayScreenName = "Sample User",
            meetingTopic = "Marketing team meeting Marketing team meeting Marketing team meeting Marketing team meeting Marketing team meeting Marketing team meeting",
            termsAndPrivacyDesc = stringResource(
                id = R.string.zm_msg_join_meeting_terms_and_privacy_283791,
                "terms_of_service",
                "privacy_policy"
            ),
            toastMsg = "toastMsg"
        )
        val avPreviewUIState = AVPreviewUIState(
            videoEnable = true,
            supportSwitchCamera = false,
            onVideoDisableClick = {
                showToast = true
            },
            userPic = ImageData(resId = R.drawable.icon_video_preview_no_avatar),
            show3DAvatar = true
        )
        val userNameTag = CmmUserNameTag(
            -1,
            -16776961,
            -65536,
            "name",
            "desc",
            "pronouns",
            "tempid",
            "userid",
            true
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 10.dp)
                .background(LocalZMPrismColors.current.pageBackground())
        ) {
            // The trailing lambda is empty, so whatever action the title bar exposes does nothing
            // in this page.
            videoPreviewTitleBar {

            }
            // weight(1f) hands the center panel the column height left over by the title and
            // bottom panels. The same user name tag, page state and audio/video state feed it, and
            // its three trailing callbacks are empty.
            videoPreviewCenterPanel(
                Modifier
                    .fillMaxWidth()
                    .weight(1f),
                userNameTag,
                vpPageUIState,
                avPreviewUIState,
                {

                },
                {

                },
                {

                }
            )
            // Receives the same vpPageUIState instance as the center panel, so the join button
            // text and the terms description come from one place; the download panel is forced
            // visible with fixed status and description text.
            videoPreviewBottomPanel(
                vbDownloadUIState = VBDownloadUIState(
                    showVBDownloadPanel = true,
                    status = 2,
                    downloadVBDesc = "downloadVBDesc downloadVBDesc downloadVBDesc " +
                        " downloadVBDesc " +
                        " downloadVBDesc downloadVBDesc " +
                        " downloadVBDesc " +
                        " downloadVBDesc downloadVBDesc " +
                        " downloadVBDesc downloadVBDesc vdownloadVBDesc downloadVBDesc" +
                        " downloadVBDescvdownloadVBDesc"
                ),
                uiState = vpPageUIState,
                onAlwaysShowCheckedChange = {

                },
                onClickJoinMeeting = {

                },
                onClickSignIn = {

                },
                termsAndPrivacyLinkClick = {

                },
            )
        }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp)
        ) {
        }
    }

    /**
     * Built the same way as the page content: created once at object init and only composed when a
     * caller invokes it.
     */
    private var _dialogContent: @Composable () -> Unit = generateDialogContent()
    /**
     * Read-only view of the dialog lambda, read fresh on every access.
     */
    val dialogContent: @Composable () -> Unit
        get() = _dialogContent

    /**
     * 生成弹窗内容
     */
    private fun generateDialogContent(): @Composable () -> Unit = {
        var displayName by remember { mutableStateOf("displayName") }
        ZMAlertDialog(
            variation = ZMAlertDialogVariations.Default,
            confirmText = stringResource(id = R.string.zm_btn_ok),
            dismissText = stringResource(id = R.string.zm_btn_cancel),
            confirmBtnEnabled = displayName.isNotEmpty(),
            onConfirmBtnClicked = {

            },
            title = stringResource(id = R.string.zm_video_preview_edit_name_title_874220),
            onDismissBtnClicked = {

            },
            content = {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Explanatory line above the name field; it uses the secondary text colour and
                    // centered small body style.
                    ZmBasicText(
                        color = LocalZMPrismColors.current.t2(),
                        text = stringResource(id = R.string.zm_video_preview_edit_name_desc_874220),
                        textAlign = TextAlign.Center,
                        prismTextStyle = Typography.BodySmall,
                    )
                    // The field shows the current displayName and reports each edit through the
                    // trailing callback, which keeps the text and the confirm-button check on one
                    // state value.
                    nameTextFieldWithState(displayName) {
                        // Writing the state recomposes the dialog and re-evaluates
                        // confirmBtnEnabled: clearing the field to an empty string disables OK,
                        // and typing a single character such as "A" enables it again.
                        displayName = it
                    }
                }
            }
        )
    }

}
