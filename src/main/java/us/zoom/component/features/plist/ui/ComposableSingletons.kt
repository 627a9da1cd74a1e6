/*
 * Holds a fixed set of composable lambdas as properties of a nested singleton object. Each lambda
 * is created once, when the object initializes, and the same instance is returned on every read.
 * One lambda draws a 20 dp search icon. The other four each wrap a single list element in a
 * full-width, content-height Box with the same opaque background and top-start alignment, and show
 * that element with hard-coded sample data.
 */
package us.zoom.component.features.plist.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import us.zoom.component.clientbase.uicore.image.ImageData
import us.zoom.prism.compose.theme.LocalZMPrismColors
import us.zoom.videomeetings.R

/**
 * Shared composable lambda instances used by ZmPListElementUI.
 */
@Suppress("ClassName", "TopLevelPropertyNaming", "MaxLineLength")
internal object ComposableSingletonsZmPListElementUI {
    // 将所有的 Lambda 收拢到唯一的内部单例中
    object ZmPListElementUIKt {
        /**
         * The tint is read from LocalZMPrismColors when the lambda composes, so it follows the
         * Prism colors provided by the surrounding tree instead of a fixed value.
         */
        val searchIconLambda: @Composable () -> Unit = {
            Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.icon_plist_search),
                contentDescription = "",
                modifier = Modifier.size(20.dp),
                tint = LocalZMPrismColors.current.iconTint(),
            )
        }

        val emptyElementLambda: @Composable () -> Unit = {
            Box(
                modifier = Modifier.fillMaxWidth().wrapContentHeight()
                    .background(Color(0xFF1C1C1E)),
                contentAlignment = Alignment.TopStart,
            ) {
                // The query is empty and both callbacks are no-ops, so typing or submitting in
                // this sample changes nothing.
                searchBar(
                    query = "",
                    onValueChange = {},
                    onSearch = {},
                )
            }
        }

        val defaultElementLambda: @Composable () -> Unit = {
            Box(
                modifier = Modifier.fillMaxWidth().wrapContentHeight()
                    .background(Color(0xFF1C1C1E)),
                contentAlignment = Alignment.TopStart,
            ) {
                // All three flags are true, so the header appears collapsible, selected and
                // enabled at the same time.
                listHeader(
                    isCollapsible = true,
                    isSelected = true,
                    isEnabled = true,
                )
            }
        }

        val meElementLambda: @Composable () -> Unit = {
            Box(
                modifier = Modifier.fillMaxWidth().wrapContentHeight()
                    .background(Color(0xFF1C1C1E)),
                contentAlignment = Alignment.TopStart,
            ) {
                // The local user's row gets a default ImageData avatar, mic-off and video-on
                // icons, and three status icons that are passed in list order.
                pureListItem(
                    name = "Jordan Sample",
                    status = "(me)",
                    avatar = ImageData(),
                    micIcon = R.drawable.icon_plist_item_mic_off, // mute audio
                    videoIcon = R.drawable.icon_plist_item_video_on, // unmute video
                    statusIcons = listOf(
                        ImageData(resId = R.drawable.icon_plist_item_status_cc),
                        ImageData(resId = R.drawable.icon_plist_item_status_recording),
                        ImageData(resId = R.drawable.icon_plist_item_status_share),
                    ),
                )
            }
        }

        val admitElementLambda: @Composable () -> Unit = {
            Box(
                modifier = Modifier.fillMaxWidth().wrapContentHeight()
                    .background(Color(0xFF1C1C1E)),
                contentAlignment = Alignment.TopStart,
            ) {
                // The avatar, mic and video icons are null and the status list is empty, so this
                // row supplies only the name, the "Admit" action text and the highlighted state.
                pureListItem(
                    name = "Jordan Sample",
                    actionText = "Admit",
                    avatar = null,
                    micIcon = null,
                    videoIcon = null,
                    isHighlighted = true,
                    statusIcons = emptyList(),
                )
            }
        }
    }
}
