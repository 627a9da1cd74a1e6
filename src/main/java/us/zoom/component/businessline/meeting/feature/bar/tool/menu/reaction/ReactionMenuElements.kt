/*
 * Builds the rows of reaction buttons for the reaction menu: dynamic emojis, normal emojis,
 * non-verbal feedback and raise hand. Each public element maps its callbacks to emoji type numbers
 * and gets icon and label from VideoEmojiUtils. Every button then goes through ReactionButton
 * inside a full-width ReactionRow. Selection state comes from the caller, and none of these
 * composables keeps state. EmojiButtonContent and NvfButtonContent return composables that are
 * invoked at once with ().
 */
package us.zoom.component.businessline.meeting.feature.bar.tool.menu.reaction

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import us.zoom.component.businessline.meeting.utils.VideoEmojiUtils
import us.zoom.videomeetings.R

/**
 * Spaces any number of buttons evenly across the full width.
 */
@Composable
private fun ReactionRow(content: @Composable () -> Unit) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) { content() }
}

/**
 * The label becomes the button's accessibility description.
 */
@Composable
private fun ReactionButton(
    label: String,
    onClick: () -> Unit,
    selected: Boolean? = null,
    content: @Composable () -> Unit,
) {
    val modifier = Modifier
        .semantics {
            contentDescription = label
            // The selected property is only set when the caller passes a value, so dynamic and
            // normal buttons report no selection state at all.
            if (selected != null) this.selected = selected
        }
        .then(if (selected == true) Modifier.background(Color.White.copy(alpha = 0.2f), CircleShape) else Modifier)
    IconButton(onClick = onClick, modifier = modifier, content = content)
}

/** The six dynamic reactions, in [DynamicEmojiType] order. */
@Composable
fun DynamicReactionElement(
    skinTone: Int,
    onDynamicBalloon: () -> Unit,
    onDynamicRocket: () -> Unit,
    onDynamicThumbup: () -> Unit,
    onDynamicJoy: () -> Unit,
    onDynamicTada: () -> Unit,
    onDynamicHeart: () -> Unit,
) {
    // getValue below throws for a type missing from this map, so a new DynamicEmojiType needs an
    // entry here.
    val clicks = mapOf(
        DynamicEmojiType.Balloon to onDynamicBalloon,
        DynamicEmojiType.Rocket to onDynamicRocket,
        DynamicEmojiType.Thumbsup to onDynamicThumbup,
        DynamicEmojiType.Joy to onDynamicJoy,
        DynamicEmojiType.Tada to onDynamicTada,
        DynamicEmojiType.Heart to onDynamicHeart,
    )
    ReactionRow {
        // Button order follows the enum order, and the ordinal picks the image. Reordering the
        // enum therefore changes both the position and the picture of a button.
        DynamicEmojiType.entries.forEach { type ->
            // Balloon and rocket have no description string; the others share the normal types' ones.
            val described = when (type) {
                DynamicEmojiType.Thumbsup -> 2
                DynamicEmojiType.Heart -> 3
                DynamicEmojiType.Joy -> 4
                DynamicEmojiType.Tada -> 6
                else -> 0
            }
            ReactionButton(label = VideoEmojiUtils.getEmojiDescription(described), onClick = clicks.getValue(type)) {
                // The third argument is always false for dynamic emojis.
                EmojiButtonContent(true, VideoEmojiUtils.getDynamicEmojiResId(type.ordinal, skinTone), false)()
            }
        }
    }
}

/** Normal reactions, types 1 clap .. 6 tada as the controller sends them; clap sends the audible type 7 when dynamic emojis are on. */
@Composable
fun NormalReactionElement(
    dynamicEnabled: Boolean,
    skinTone: Int,
    onNormalClap: () -> Unit,
    onNormalThumbup: () -> Unit,
    onNormalHeart: () -> Unit,
    onNormalJoy: () -> Unit,
    onNormalOpenMouth: () -> Unit,
    onNormalTada: () -> Unit,
) {
    // The list index sets the type: index 0 gives type 1 for clap, up to index 5 giving type 6 for
    // tada.
    val clicks = listOf(onNormalClap, onNormalThumbup, onNormalHeart, onNormalJoy, onNormalOpenMouth, onNormalTada)
    ReactionRow {
        clicks.forEachIndexed { index, onClick ->
            val type = if (index == 0 && dynamicEnabled) 7 else index + 1
            // The label always uses index + 1. With dynamic emojis on, clap draws the type 7 image
            // and passes true as the third argument, but keeps the type 1 description.
            ReactionButton(label = VideoEmojiUtils.getEmojiDescription(index + 1), onClick = onClick) {
                EmojiButtonContent(true, VideoEmojiUtils.getEmojiResId(type, skinTone), type == 7)()
            }
        }
    }
}

/** Non-verbal feedback: yes 2, no 3, slow 5, fast 4, coffee 9, each shown selected as the user's status. */
@Composable
fun NvfReactionElement(
    yesSelected: Boolean,
    noSelected: Boolean,
    slowSelected: Boolean,
    fastSelected: Boolean,
    coffeeSelected: Boolean,
    onNvfYes: () -> Unit,
    onNvfNo: () -> Unit,
    onNvfSlow: () -> Unit,
    onNvfFast: () -> Unit,
    onNvfCoffee: () -> Unit,
) {
    // Display order comes from this list, so slow (5) appears before fast (4). The type number is
    // used for both the label and the icon, with a fixed second argument of 0.
    val items = listOf(
        Triple(2, yesSelected, onNvfYes),
        Triple(3, noSelected, onNvfNo),
        Triple(5, slowSelected, onNvfSlow),
        Triple(4, fastSelected, onNvfFast),
        Triple(9, coffeeSelected, onNvfCoffee),
    )
    ReactionRow {
        items.forEach { (type, selected, onClick) ->
            ReactionButton(label = VideoEmojiUtils.getReactionLabel(type), onClick = onClick, selected = selected) {
                NvfButtonContent(true, VideoEmojiUtils.getNvfReactionResId(type, 0))()
            }
        }
    }
}

@Composable
fun RaiseHandReactionElement(
    skinTone: Int,
    raiseHandSelected: Boolean,
    onRaiseHand: () -> Unit,
) {
    ReactionRow {
        // Passing the selection highlights the button while the caller reports the hand as raised.
        ReactionButton(label = stringResource(R.string.zm_btn_raise_hand), onClick = onRaiseHand, selected = raiseHandSelected) {
            // An unknown skin has no hand image (0); the default skin 1 is drawn then.
            val resId = VideoEmojiUtils.getRaisedHandResId(skinTone).takeIf { it != 0 } ?: VideoEmojiUtils.getRaisedHandResId(1)
            NvfButtonContent(true, resId)()
        }
    }
}
