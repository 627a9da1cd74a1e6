/*
 * Shows a top-bar menu for switching the meeting layout between speaker, gallery and, when a share
 * source exists, the share viewer. MainPage draws the menu always expanded and puts a tick on the
 * scene that was current when it was first composed. Each click handler first dismisses the menu
 * through the controller, then asks the scene manager to show the chosen scene. Whether the share
 * item appears is fixed at first composition. A launched effect then watches the share viewer
 * state and closes the menu whenever that state stops matching the items on screen.
 */
package us.zoom.component.businessline.meeting.feature.bar.top.menu

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.annotation.DrawableRes

import kotlinx.coroutines.CoroutineScope

import us.zoom.component.businessline.meeting.api.ZmMeetingEventApi
import us.zoom.component.businessline.meeting.api.enums.IZmMeetingScene
import us.zoom.component.businessline.meeting.business.menu.MenuEntry
import us.zoom.component.businessline.meeting.business.scenemgr.SceneManager
import us.zoom.component.businessline.meeting.feature.bar.top.controller.TopbarStyle
import us.zoom.component.businessline.meeting.feature.bar.top.controller.ZmTopbarPageController
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.ShareViewerState
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.getShareViewerMgr
import us.zoom.core.helper.Logger2
import us.zoom.prism.compose.widgets.menu.ZMMenu
import us.zoom.prism.compose.widgets.menu.ZMMenuItem
import us.zoom.videomeetings.R

internal class LayoutModeMenu(
    private val controller: ZmTopbarPageController,
    private val sceneMgr: SceneManager,
    private val eventBus: ZmMeetingEventApi,
    private val scope: CoroutineScope,
    override val tag: String,
) : MenuEntry {
    companion object {
        private const val TAG = "LayoutModeMenu"
    }

    /**
     * Passes saveToDefault = true, as onClickGallery does; onClickShare does not pass it.
     */
    private fun onClickSpeaker() {
        Logger2.log(TAG, "onClickSpeaker called")
        controller.dismissMenu(this)
        sceneMgr.showScene(IZmMeetingScene.Speaker, saveToDefault = true)
    }

    private fun onClickDismiss() {
        Logger2.log(TAG, "onClickDismiss called")
        controller.dismissMenu(this)
    }

    private fun onClickGallery() {
        Logger2.log(TAG, "onClickGallery called")
        controller.dismissMenu(this)
        sceneMgr.showScene(IZmMeetingScene.Gallery, saveToDefault = true)
    }

    private fun onClickShare() {
        Logger2.log(TAG, "onClickShare called")
        controller.dismissMenu(this)
        // Called without saveToDefault, unlike the speaker and gallery handlers.
        sceneMgr.showScene(IZmMeetingScene.ShareViewer)
    }

    @Composable
    override fun MainPage() {
        // remember has no keys, so the scene is read once while the menu stays composed; the tick
        // does not move if the scene changes elsewhere during that time.
        val curScene = remember { sceneMgr.getCurrentScene() }
        // The State object itself, not its value, is later the LaunchedEffect key, so the effect
        // is not restarted each time the state changes.
        val shareSourceCount = getShareViewerMgr().state.collectAsState()
        // Computed only once, so the share item is never added or removed while the menu is open;
        // the effect below closes the menu instead.
        val showShareItem = remember {
            shareSourceCount.value !is ShareViewerState.NoneSource
        }

        val style = TopbarStyle
        ZMMenu(
            modifier = Modifier
                .width(style.width)
                .background(style.backgroundColor),
            expanded = true,
            onDismissRequest = ::onClickDismiss
        ) {
            ZMMenuItem(
                text = stringResource(id = R.string.zm_description_menu_layout_mode_speaker_786528),
                onClick = ::onClickSpeaker,
                leadingIcon = { Icon(R.drawable.icon_topbar_layout_speaker) },
                trailingIcon = if (curScene == IZmMeetingScene.Speaker) {
                    { Icon(R.drawable.icon_tick) }
                } else {
                    null
                },
            )

            ZMMenuItem(
                text = stringResource(id = R.string.zm_description_menu_layout_mode_gallery_786528),
                onClick = ::onClickGallery,
                leadingIcon = { Icon(R.drawable.icon_topbar_layout_gallery) },
                trailingIcon = if (curScene == IZmMeetingScene.Gallery) {
                    { Icon(R.drawable.icon_tick) }
                } else {
                    null
                },
            )

            // Hidden when there is no share source, since the share viewer would have nothing to
            // show.
            if (showShareItem) {
                ZMMenuItem(
                    text = stringResource(
                        id = R.string.zm_description_menu_layout_mode_share_viewer_786528,
                    ),
                    onClick = ::onClickShare,
                    leadingIcon = { Icon(R.drawable.icon_topbar_layout_share_viewer) },
                    trailingIcon = if (curScene == IZmMeetingScene.ShareViewer) {
                        { Icon(R.drawable.icon_tick) }
                    } else {
                        null
                    },
                )
            }

            // Dismiss the menu once the share source state no longer matches the items shown
            LaunchedEffect(shareSourceCount) {
                // snapshotFlow emits the current value first, so a change between first
                // composition and the effect's start also triggers dismissal. For example, the
                // menu opens with NoneSource and the share item hidden; a source then starts,
                // showShareItem is false, so the menu closes. In the other direction, the item is
                // shown and the source ends with NoneSource, so the menu also closes.
                snapshotFlow { shareSourceCount.value }.collect {
                    if (it is ShareViewerState.NoneSource) {
                        if (showShareItem) {
                            onClickDismiss()
                        }
                    } else {
                        if (showShareItem.not()) {
                            onClickDismiss()
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads the ID with ImageVector.vectorResource, so only vector drawables are expected. The
     * empty contentDescription marks the icon as decorative, because the item text carries the
     * meaning.
     */
    @Composable
    private fun Icon(@DrawableRes iconID: Int) {
        Icon(
            imageVector = ImageVector.vectorResource(id = iconID),
            contentDescription = "",
            modifier = Modifier.size(16.dp)
        )
    }
}
