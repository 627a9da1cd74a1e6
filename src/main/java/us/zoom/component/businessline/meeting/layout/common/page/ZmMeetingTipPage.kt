/*
 * Shows meeting tips as two stacks over the meeting screen and reads their messages aloud for
 * accessibility. The page collects the controller's top and bottom tip lists as lifecycle-aware
 * state and draws one ZmBaseTip per entry. Every tip action runs the tip's optional callback and
 * then asks the controller to remove that tip by id, so the controller's lists alone decide what
 * is shown. When the lists change, the announcer restarts and speaks the top tips in list order,
 * then the bottom tips in their on-screen order, pausing between messages.
 */
package us.zoom.component.businessline.meeting.layout.common.page

import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingTipPageController
import us.zoom.component.businessline.meeting.layout.common.ui.MeetingTipsState
import us.zoom.component.clientbase.uicore.compose.PageHost
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.AccessibilityUtils
import us.zoom.uinova.compose.ZmBaseAvatar
import us.zoom.uinova.compose.ZmBaseTip
import us.zoom.videomeetings.R

/**
 * Passes the controller, host and optional parent page to the base page, and keeps the controller
 * to read the tip lists, get the app context and remove tips.
 */
class ZmMeetingTipPage(
    private val pageController: ZmMeetingTipPageController,
    private val pageHost: PageHost,
    private val parentPage: ZmAbsComposePage?
) : ZmAbsComposePage(pageController, pageHost, parentPage) {

    companion object {
        /**
         * Used only as the log tag when an announcement fails.
         */
        private const val TAG = "ZmMeetingTipPage"
    }

    @Composable
    override fun MainPage() {
        // Composes the base page's content first; the tip Box follows it in the same composition.
        super.MainPage()

        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // Each new list the controller emits recomposes this Box; collection pauses while the
            // lifecycle is below STARTED.
            val topTips by pageController.topTips.collectAsStateWithLifecycle()
            val bottomTips by pageController.bottomTips.collectAsStateWithLifecycle()

            // The announcer receives the current lists, not flows, despite the parameter names,
            // and waits 300 ms after each message.
            TipsAnnouncer(
                topTipsFlow = topTips,
                bottomTipsFlow = bottomTips,
                announcementDelayMs = 300L
            )

            // The top stack starts 80 dp below the top edge and keeps list order, so the first tip
            // is drawn highest.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 80.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally

            ) {
                // Each action runs its tip's callback first and then removes the tip by id, so any
                // action dismisses the tip. The callbacks are optional.
                topTips.forEach { tipState ->
                    ZmBaseTip(
                        iconStart = {
                            if (tipState.imageData != null || tipState.userNameForImage != null) {
                                // The avatar appears only when the tip has image data or a user
                                // name. Without image data it is sized to largeSpacing and clipped
                                // to corners of smallSpacing; with image data it gets a plain
                                // Modifier.
                                ZmBaseAvatar(
                                    modifier = if (tipState.imageData == null) Modifier
                                        .size(largeSpacing)
                                        .clip(
                                            RoundedCornerShape(smallSpacing)
                                        ) else Modifier,
                                    fontSize = 20.sp,
                                    data = tipState.imageData?.path,
                                    name = tipState.userNameForImage
                                )
                            }
                        },
                        textTitle = tipState.title,
                        message = tipState.message,
                        bottomText = tipState.bottomClickableText,
                        bottomTextContentDescription =
                        "${tipState.bottomClickableText}, ${
                            ContextCompat.getString(
                                pageController.getAppContext(),
                                R.string.zm_msg_button_292937
                            )
                        }",
                        onBottomTextClick = {
                            tipState.onBottomClick?.invoke()
                            pageController.removeMeetingTip(tipId = tipState.id)
                        },
                        rightText = tipState.rightClickableText,
                        onRightTextClick = {
                            tipState.onRightClick?.invoke()
                            pageController.removeMeetingTip(tipId = tipState.id)
                        },
                        showRightIconButton = tipState.hasIconButton,
                        iconButtonVector = tipState.iconButtonRes?.let {
                            // The tip's own icon resource is used if present, otherwise the close
                            // icon. For the description, a tip with its own icon but no
                            // description still falls back to the close text, because the let
                            // yields null and the elvis takes over.
                            ImageVector.vectorResource(
                                id = it
                            )
                        } ?: ImageVector.vectorResource(id = R.drawable.icon_common_close),
                        iconButtonContentDescription =
                        tipState.iconButtonRes?.let { tipState.iconButtonContentDescription }
                            ?: ContextCompat.getString(
                                pageController.getAppContext(),
                                R.string.zm_btn_close
                            ),
                        onRightIconButtonClick = {
                            tipState.onIconButtonClick?.invoke()
                            pageController.removeMeetingTip(tipId = tipState.id)
                        }
                    )
                }
            }

            // The bottom stack is pinned to the bottom centre, 80 dp above the edge, and its
            // children are still arranged from the top.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 80.dp)
                    .align(Alignment.BottomCenter),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The list is drawn reversed, so the first entry sits nearest the bottom edge. For
                // example, [A, B, C] shows C, B, A from top to bottom.
                bottomTips.asReversed().forEach { tipState ->
                    ZmBaseTip(
                        iconStart = {
                            if (tipState.imageData != null || tipState.userNameForImage != null) {
                                // Uses the same avatar rule as the top stack.
                                ZmBaseAvatar(
                                    modifier = if (tipState.imageData == null) Modifier
                                        .size(largeSpacing)
                                        .clip(
                                            RoundedCornerShape(smallSpacing)
                                        ) else Modifier,
                                    fontSize = 20.sp,
                                    data = tipState.imageData?.path,
                                    name = tipState.userNameForImage
                                )
                            }
                        },
                        textTitle = tipState.title,
                        message = tipState.message,
                        bottomText = tipState.bottomClickableText,
                        bottomTextContentDescription =
                        "${tipState.bottomClickableText}, ${
                            ContextCompat.getString(
                                pageController.getAppContext(),
                                R.string.zm_msg_button_292937
                            )
                        }",
                        onBottomTextClick = {
                            tipState.onBottomClick?.invoke()
                            pageController.removeMeetingTip(tipId = tipState.id)
                        },
                        rightText = tipState.rightClickableText,
                        onRightTextClick = {
                            tipState.onRightClick?.invoke()
                            pageController.removeMeetingTip(tipId = tipState.id)
                        },
                        showRightIconButton = tipState.hasIconButton,
                        iconButtonVector = tipState.iconButtonRes?.let {
                            // Uses the same icon and description fallback as the top stack.
                            ImageVector.vectorResource(
                                id = it
                            )
                        } ?: ImageVector.vectorResource(id = R.drawable.icon_common_close),
                        iconButtonContentDescription =
                        tipState.iconButtonRes?.let { tipState.iconButtonContentDescription }
                            ?: ContextCompat.getString(
                                pageController.getAppContext(),
                                R.string.zm_btn_close
                            ),
                        onRightIconButtonClick = {
                            tipState.onIconButtonClick?.invoke()
                            pageController.removeMeetingTip(tipId = tipState.id)
                        }
                    )
                }
            }
        }
    }

    // Announces the messages of the shown tips for accessibility whenever the tip lists change.
    @Composable
    private fun TipsAnnouncer(
        topTipsFlow: List<MeetingTipsState>,
        bottomTipsFlow: List<MeetingTipsState>,
        announcementDelayMs: Long = 300
    ) {
        // Captures the hosting view, which is the target of the accessibility announcements.
        val view = LocalView.current

        // The keys are compared by equality, so a changed list cancels the running effect and its
        // announcements and starts a new run. snapshotFlow reads plain parameters here, not
        // snapshot state, so within one launch it emits the current pair only once.
        LaunchedEffect(key1 = topTipsFlow, key2 = bottomTipsFlow) {
            snapshotFlow { topTipsFlow to bottomTipsFlow }
                .distinctUntilChanged()
                .collectLatest { (newTopMessages, newBottomMessages) ->
                    val topMessagesSequence = newTopMessages.map { it.message }
                    // Reverses the bottom list so it is read in the same top-to-bottom order as it
                    // is drawn.
                    val bottomMessagesSequence = newBottomMessages.asReversed()
                        .map { it.message }
                    // With top [T1, T2] and bottom [B1, B2], the order is T1, T2, B2, B1, each
                    // followed by the delay, about 1.2 s in all at 300 ms.
                    announceTips(
                        view = view,
                        topMessages = topMessagesSequence,
                        bottomMessages = bottomMessagesSequence,
                        delayMs = announcementDelayMs
                    )
                }
        }
    }

    /**
     * Speaks each message in sequence and suspends between them, so a cancelled run stops partway
     * through the lists.
     */
    private suspend fun announceTips(
        view: View,
        topMessages: List<String>,
        bottomMessages: List<String>,
        delayMs: Long
    ) {
        // If a restart cancels the run during a delay, the cancellation is thrown from delay,
        // caught here and rethrown. The run then ends at the first unread message.
        try {
            topMessages.forEach {
                // Checks accessibility again for each message, so if it is turned off mid-run, the
                // rest are skipped while the delays still run.
                if (AccessibilityUtils.isAccessibilityEnabled(pageController.getAppContext())) {
                    view.announceForAccessibility(it)
                }
                // Waits after every message, the last one included, to space the announcements
                // apart.
                delay(delayMs)
            }
            bottomMessages.forEach {
                if (AccessibilityUtils.isAccessibilityEnabled(pageController.getAppContext())) {
                    view.announceForAccessibility(it)
                }
                delay(delayMs)
            }

        } catch (e: CancellationException) {
            // This catch must come before the Throwable one; otherwise cancellation would be
            // logged and swallowed, and the coroutine would not end as cancelled.
            throw e
        } catch (e: Throwable) {
            // Any other failure is logged, and the remaining messages of this run are not
            // announced.
            Logger2.error(TAG, "Announcement failed, e = $e")
        }
    }

}
