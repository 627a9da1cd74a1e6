/*
 * Holds two composable lambdas as object fields. The first is a preview that feeds
 * MultiShareSwitcher a fixed MultiShareChooserUiState: the menu is closed and five senders of
 * mixed Normal, Doc and WhiteBoard kinds are listed. The second draws the tick icon at the size
 * given by ShareViewDimens.paddingTop.
 */
package us.zoom.component.businessline.meeting.feature.scene.shareviewer.page.view

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.data.MultiShareChooserUiState
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.data.SenderName
import us.zoom.videomeetings.R

internal object ComposableSingletonsMultiShareSwitchLabel {
  val switchLabelPreview: @Composable () -> Unit = @Composable {
    // remember keeps the same state object across recompositions, so the sample state is built
    // only once per composition.
    var uiState by remember {
      // shareSourceCount is 5, matching the five entries in shareSourceSenderNameList.
      val uiState = MultiShareChooserUiState(
              showMenu = false,
              selectedSenderName = SenderName.Normal("Taylor Reed"),
              shareSourceCount = 5,
              shareSourceSenderNameList = mutableListOf(
                      SenderName.Normal("User 1"),
                      SenderName.Doc("User 2"),
                      SenderName.WhiteBoard("User 3"),
                      SenderName.Normal("User 4"),
                      SenderName.Normal("User 5")
              )
      )
      mutableStateOf(uiState)
    }

    MultiShareSwitcher(uiState = uiState)
  }

  /**
   * The icon size comes from ShareViewDimens.paddingTop, which is currently 16.dp, so editing that
   * padding also resizes this tick.
   */
  val tickIcon: @Composable () -> Unit = @Composable {
    Icon(
      modifier = Modifier
              .size(ShareViewDimens.paddingTop),
      imageVector = ImageVector.vectorResource(id = R.drawable.icon_tick),
      contentDescription = "",
    )
  }
}
