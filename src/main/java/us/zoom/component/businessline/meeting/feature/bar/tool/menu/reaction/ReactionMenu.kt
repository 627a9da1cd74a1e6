/*
 * Shows a reaction picker as a Compose menu that stays open, and turns each tap into a controller
 * call followed by closing the menu. MenuContent collects four flows from ReactionMenuController:
 * panel visibility, selection flags, skin tone and the dynamic-enabled flag. Any change in them
 * recomposes the menu. Each click handler calls the controller method of the same name, then calls
 * baseController.dismissMenu with this entry. The constructor's tag is the MenuEntry identity.
 */
package us.zoom.component.businessline.meeting.feature.bar.tool.menu.reaction

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import us.zoom.component.businessline.meeting.business.menu.MenuEntry
import us.zoom.component.businessline.meeting.feature.bar.tool.controller.ZmToolbarPageController
import us.zoom.component.businessline.meeting.feature.bar.tool.data.ToolbarStyle
import us.zoom.prism.compose.widgets.menu.ZMMenu

/**
 * Keeps no state of its own. Everything it draws comes from controller flows, and baseController
 * is used only for dismissMenu calls.
 */
class ReactionMenu(
  private val baseController: ZmToolbarPageController,
  private val controller: ReactionMenuController,
  override val tag: String
) : MenuEntry {

  @Composable
  override fun MainPage() {
    // expanded is fixed to true, so the menu never hides itself. This code closes it only through
    // onClickDismiss or a reaction handler calling dismissMenu.
    ZMMenu(
      modifier = Modifier
        .width(ToolbarStyle.width)
        .background(ToolbarStyle.color),
      expanded = true,
      onDismissRequest = ::onClickDismiss
    ) {
      MenuContent()
    }
  }

  @Composable
  private fun MenuContent() {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so the
    // menu shows the latest values whenever it is visible.
    val panelState by controller.panelStateFlow.collectAsStateWithLifecycle()
    val selectState by controller.selectStateFlow.collectAsStateWithLifecycle()
    val skinTone by controller.skinToneFlow.collectAsStateWithLifecycle()
    val dynamicEnabled by controller.dynamicEnabledFlow.collectAsStateWithLifecycle()
    Column(
      modifier = Modifier.padding(4.dp),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      // Sections always appear in this order: dynamic, normal, NVF, raise hand. Each flag is
      // checked on its own, so any mix can show. If all four are false, the result is an empty
      // column with 4dp padding.
      if (panelState.showDynamicEmojiPanel) {
        DynamicReactionElement(
          skinTone = skinTone,
          onDynamicBalloon = ::onClickDynamicBalloon,
          onDynamicRocket = ::onClickDynamicRocket,
          onDynamicThumbup = ::onClickDynamicThumbup,
          onDynamicJoy = ::onClickDynamicJoy,
          onDynamicTada = ::onClickDynamicTada,
          onDynamicHeart = ::onClickDynamicHeart,
        )
        // The first three sections each end with a 10dp spacer, and raise hand has none. For
        // example, with only dynamic and normal shown, a 10dp gap is left below the normal panel.
        Spacer(Modifier.height(10.dp))
      }
      if (panelState.showNormalEmojiPanel) {
        // dynamicEnabled goes to the normal panel, not the dynamic one. Whether the dynamic panel
        // shows depends only on panelState.showDynamicEmojiPanel.
        NormalReactionElement(
          dynamicEnabled = dynamicEnabled,
          skinTone = skinTone,
          onNormalClap = ::onClickNormalClap,
          onNormalThumbup = ::onClickNormalThumbup,
          onNormalHeart = ::onClickNormalHeart,
          onNormalJoy = ::onClickNormalJoy,
          onNormalOpenMouth = ::onClickNormalOpenMouth,
          onNormalTada = ::onClickNormalTada,
        )
        Spacer(Modifier.height(10.dp))
      }
      if (panelState.showNVFPanel) {
        // Each NVF button gets its own selected flag from selectState, so current choices show as
        // highlighted. A tap still closes the menu whether the button was selected or not.
        NvfReactionElement(
          yesSelected = selectState.yesSelected,
          noSelected = selectState.noSelected,
          slowSelected = selectState.slowSelected,
          fastSelected = selectState.fastSelected,
          coffeeSelected = selectState.coffeeSelected,
          onNvfYes = ::onClickNVFYes,
          onNvfNo = ::onClickNVFNo,
          onNvfSlow = ::onClickNVFSlow,
          onNvfFast = ::onClickNVFFast,
          onNvfCoffee = ::onClickNVFCoffee,
        )
        Spacer(Modifier.height(10.dp))
      }
      if (panelState.showRaiseHandPanel) {
        // The raise-hand selected flag comes from the same selectState as the NVF flags. Both
        // update together whenever selectStateFlow emits.
        val raiseHandSelected = selectState.raiseHandSelected
        RaiseHandReactionElement(
          skinTone = skinTone,
          raiseHandSelected = raiseHandSelected,
          onRaiseHand = ::onClickRaiseHand,
        )
      }
    }
  }

  private fun onClickDismiss() {
    // Dismissing makes the same dismissMenu(this) call as every reaction handler below, so a
    // pick and a dismiss leave the menu the same way.
    baseController.dismissMenu(this)
  }

  private fun onClickDynamicBalloon() {
    // The controller action runs before dismissMenu, so the reaction is handed to the
    // controller before the menu is left. Every handler below keeps this order.
    controller.onClickDynamicBalloon()
    baseController.dismissMenu(this)
  }

  private fun onClickDynamicHeart() {
    controller.onClickDynamicHeart()
    baseController.dismissMenu(this)
  }

  private fun onClickDynamicJoy() {
    controller.onClickDynamicJoy()
    baseController.dismissMenu(this)
  }

  private fun onClickDynamicRocket() {
    controller.onClickDynamicRocket()
    baseController.dismissMenu(this)
  }

  private fun onClickDynamicTada() {
    controller.onClickDynamicTada()
    baseController.dismissMenu(this)
  }

  private fun onClickDynamicThumbup() {
    controller.onClickDynamicThumbup()
    baseController.dismissMenu(this)
  }

  private fun onClickNVFCoffee() {
    controller.onClickNVFCoffee()
    baseController.dismissMenu(this)
  }

  private fun onClickNVFFast() {
    controller.onClickNVFFast()
    baseController.dismissMenu(this)
  }

  private fun onClickNVFNo() {
    controller.onClickNVFNo()
    baseController.dismissMenu(this)
  }

  private fun onClickNVFSlow() {
    controller.onClickNVFSlow()
    baseController.dismissMenu(this)
  }

  private fun onClickNVFYes() {
    controller.onClickNVFYes()
    baseController.dismissMenu(this)
  }

  private fun onClickNormalClap() {
    controller.onClickNormalClap()
    baseController.dismissMenu(this)
  }

  private fun onClickNormalHeart() {
    controller.onClickNormalHeart()
    baseController.dismissMenu(this)
  }

  private fun onClickNormalJoy() {
    controller.onClickNormalJoy()
    baseController.dismissMenu(this)
  }

  private fun onClickNormalOpenMouth() {
    controller.onClickNormalOpenMouth()
    baseController.dismissMenu(this)
  }

  private fun onClickNormalTada() {
    controller.onClickNormalTada()
    baseController.dismissMenu(this)
  }

  private fun onClickNormalThumbup() {
    controller.onClickNormalThumbup()
    baseController.dismissMenu(this)
  }

  /**
   * Raise hand follows the same order: the controller call first, then dismiss. Whether a second
   * tap lowers the hand depends only on the controller.
   */
  private fun onClickRaiseHand() {
    controller.onClickRaiseHand()
    baseController.dismissMenu(this)
  }

  companion object {
    private const val TAG = "ReactionMenu"
  }
}
