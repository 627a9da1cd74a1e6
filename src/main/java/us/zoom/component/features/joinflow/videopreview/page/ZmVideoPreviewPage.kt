/*
 * Draws a Compose preview page from controller state and sends every user action back to the
 * controller as a callback. It turns four controller flows into lifecycle-aware state. From that
 * state it decides which overlays to show: the AV-preview dialogs, a leave confirmation, a
 * display-name editor and a web view panel. These overlays sit over a column holding a title bar,
 * the preview panel and a bottom panel. The only state the page holds itself is the text being
 * typed in the name dialog. A launched effect passes AV-preview events to the controller along
 * with the host activity, and the controller gets the first chance to handle permission results.
 */
package us.zoom.component.features.joinflow.videopreview.page

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.belrozo.videobox.confapp.CmmUserNameTag

import us.zoom.component.clientbase.uicore.compose.PageHost
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.component.features.joinflow.avpreview.data.AVPreviewUIState
import us.zoom.component.features.joinflow.avpreview.ui.AVPreviewDialogContainer
import us.zoom.component.features.joinflow.videopreview.controller.ZmVideoPreviewPageController
import us.zoom.component.features.joinflow.videopreview.data.VBDownloadUIState
import us.zoom.component.features.joinflow.videopreview.data.VPPageUIState
import us.zoom.component.features.joinflow.videopreview.ui.videoPreviewBottomPanel
import us.zoom.component.features.joinflow.videopreview.ui.videoPreviewCenterPanel
import us.zoom.hybrid.compose.PoolSafeWebViewPanel
import us.zoom.prism.compose.autogen.Typography
import us.zoom.prism.compose.theme.LocalZMPrismColors
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialog
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialogVariations
import us.zoom.prism.compose.widgets.text.ZmBasicText
import us.zoom.videomeetings.R

/**
 * Holds no UI state of its own: dialog flags, names and URLs are read from the controller's flows,
 * and changes go through controller calls that are expected to emit new state. The host supplies
 * the activity, and the parent is passed on to the base page.
 */
class ZmVideoPreviewPage(
    private val controller: ZmVideoPreviewPageController,
    private val host: PageHost,
    private val parent: ZmAbsComposePage?
) : ZmAbsComposePage(controller, host, parent) {

    /**
     * May be null when no activity is attached; callers either pass the null on, as the leave
     * request does, or skip the work, as the event collector does.
     */
    private fun getHostActivity(): FragmentActivity? = host.attachedActivity

    companion object {
        private const val TAG = "ZmVideoPreviewPage"
    }

    @Composable
    override fun MainPage() {
        // The base page content is composed first, so everything below is emitted after it.
        super.MainPage()
        // Collection pauses while the lifecycle is below STARTED and the last value is kept;
        // reading each value during composition makes the page recompose when it changes.
        val mPendingEvent = controller.vbDownloadUIState.collectAsStateWithLifecycle()
        val mAvPreviewUIState = controller.avPreviewBizHandler.uiState.collectAsStateWithLifecycle()
        val mPageUIState = controller.vpPageUIState.collectAsStateWithLifecycle()
        val mUserNameTag = controller.userNameTagState.collectAsStateWithLifecycle()
        val flagState = remember { mutableStateOf(false) }

        // avPreview ui
        AVPreviewDialogContainer(avPreviewUIState = getAvPreviewState(mAvPreviewUIState))
        // leave conf dialog
        if (getPageState(state = mPageUIState).showLeaveDialog) {
            // Cancelling clears the flag through the controller. Confirming passes the possibly
            // null activity and does not clear the flag here.
            ZMAlertDialog(
                variation = ZMAlertDialogVariations.Default,
                confirmText = stringResource(id = R.string.zm_btn_leave_conf),
                dismissText = stringResource(id = R.string.zm_btn_cancel),
                onConfirmBtnClicked = { controller.requestLeaveMeeting(getHostActivity()) },
                onDismissBtnClicked = { controller.setShowLeaveDialog(false) },
                text = stringResource(id = R.string.zm_alert_leave_conf)
            )
        }

        // edit display name dialog
        if (getPageState(state = mPageUIState).showEditNameDialog) {
            // Not keyed, so the stored name is copied once when the dialog enters composition. If
            // the state's name changes from "Ann" to "Bob" while the user is typing "Annie", the
            // field keeps "Annie" until the dialog closes and reopens.
            val displayScreenName = remember {
                mutableStateOf(getPageState(state = mPageUIState).displayScreenName)
            }
            // OK is enabled only when the trimmed text is non-empty, so "  " disables it. The
            // untrimmed text is what reaches onNameChanged: typing " Bo " sends " Bo ".
            ZMAlertDialog(
                variation = ZMAlertDialogVariations.Default,
                title = stringResource(id = R.string.zm_video_preview_edit_name_title_874220),
                confirmText = stringResource(id = R.string.zm_btn_ok),
                confirmBtnEnabled = getDisplayName(displayName = displayScreenName)
                    .trim().isNotEmpty(),
                dismissText = stringResource(id = R.string.zm_btn_cancel),
                onConfirmBtnClicked = {
                    controller.onNameChanged(getDisplayName(displayName = displayScreenName))
                },
                onDismissBtnClicked = { controller.setShowEditNameDialog(false) },
                content = {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        ZmBasicText(
                            prismTextStyle = Typography.BodySmall,
                            text = stringResource(
                                id = R.string.zm_video_preview_edit_name_desc_874220
                            ),
                            color = LocalZMPrismColors.current.t2(),
                            textAlign = TextAlign.Center
                        )
                        // Each keystroke writes the local state, which recomposes the dialog and
                        // re-evaluates the OK button's enabled check.
                        nameTextFieldWithState(
                            name = getDisplayName(displayName = displayScreenName),
                            onValueChange = {
                                updateDisplayName(displayName = displayScreenName, newDisplayName = it)
                            }
                        )
                    }
                }
            )
        }

        // web view panel
        if (getPageState(state = mPageUIState).isWebViewLinkUrlNotEmpty()) {
            // Visibility depends only on the state's link, so the panel stays on screen until the
            // controller clears it after the close callback.
            PoolSafeWebViewPanel(
                tag = "video_preview",
                title = getPageState(state = mPageUIState).webViewTitle,
                url = getPageState(state = mPageUIState).webViewLinkUrl,
                onCloseClick = { controller.hideTermsAndPrivacyDialog() }
            )
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The leave button only raises the confirmation flag; the leave request is made from
            // the dialog's confirm button.
            videoPreviewTitleBar(
                onClickLeaveMeeting = { controller.setShowLeaveDialog(true) }
            )

            // weight(1f) gives the preview panel the column height left over after the title bar
            // and bottom panel are measured.
            videoPreviewCenterPanel(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                userNameTag = getUserNameTag(mUserNameTag),
                uiState = getPageState(mPageUIState),
                avPreviewUIState = getAvPreviewState(mAvPreviewUIState),
                onClickEditName = { controller.setShowEditNameDialog(true) },
                onAudioValueChange = { controller.onAudioChecked(it) },
                onVideoValueChange = { controller.onVideoChecked(it) }
            )

            // Unlike the composition reads above, the join callback runs its two controller calls
            // in this fixed order at click time.
            videoPreviewBottomPanel(
                vbDownloadUIState = getPendingEvent(mPendingEvent),
                uiState = getPageState(mPageUIState),
                onAlwaysShowCheckedChange = { controller.setAlwaysShowOn(it) },
                onClickJoinMeeting = {
                    controller.onJoinClick()
                    controller.dismiss(host)
                },
                onClickSignIn = { controller.onLoginClick() },
                termsAndPrivacyLinkClick = { controller.onTermsAndPrivacyLinkClick(it) }
            )
            
            // The constant key starts the collector once when this point enters composition and
            // leaves it running across recompositions; it is cancelled when the column leaves
            // composition. Any event that arrives while no activity is attached is consumed and
            // dropped.
            LaunchedEffect(key1 = true) {
                controller.avPreviewBizHandler.events.collect { action ->
                    getHostActivity()?.let {
                        controller.onAvPreviewEvent(it, action)
                    }
                }
            }
        }

        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            contentAlignment = Alignment.TopStart,
            content = {})
    }

    /**
     * Gives the controller the first chance at a permission result.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // A true return means the controller handled the result, so the base page's handler runs
        // only for results the controller declines.
        if (!controller.onRequestPermissionsResult(
                requestCode,
                permissions,
                grantResults
            )
        ) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * This helper and the ones below return the held value; because they are called during
     * composition, each read is tracked for recomposition.
     */
    private fun getAvPreviewState(avPreviewUIState: State<AVPreviewUIState>): AVPreviewUIState = avPreviewUIState.value

    private fun getPageState(state: State<VPPageUIState>) = state.value

    private fun getDisplayName(displayName: MutableState<String>) = displayName.value

    /**
     * Writing the value recomposes every reader of this state, which here is the text field and
     * the OK button's enabled check.
     */
    private fun updateDisplayName(
        displayName: MutableState<String>,
        newDisplayName: String
    ) {
        displayName.value = newDisplayName
    }

    /**
     * Supplies the bottom panel with the current VBDownloadUIState.
     */
    private fun getPendingEvent(state: State<VBDownloadUIState>): VBDownloadUIState {
        return state.value
    }

    /**
     * Returns the latest CmmUserNameTag for the preview panel.
     */
    private fun getUserNameTag(state: State<CmmUserNameTag>): CmmUserNameTag {
        return state.value
    }
}
