/*
 * Draws a full-width row that pairs a radio button with a label, and reports a tap anywhere on the
 * row through onSelect. The caller owns the selected flag. The row does not change it when tapped,
 * so its look changes only when the caller passes a new value. When selected, the button takes the
 * theme's primary color and the label turns SemiBold. The two previews show the row in each state.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.compose.ui.theme.PreviewTheme

@Composable
fun RadioButtonWithText(
    label: String,
    selected: Boolean,
    modifier: Modifier = Modifier,
    onSelect: () -> Unit = {}
) {
    // Padding comes before clickable in the chain, so the 12dp top gap is outside the tap area and
    // its ripple.
    Row(
        modifier = modifier
            .padding(top = 12.dp)
            .clickable(onClick = { onSelect() })
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // With onClick set to null, the button takes no taps of its own. Every tap reaches the
        // row's clickable, so there is one tap target and onSelect fires once.
        RadioButton(
            selected = selected,
            onClick = null,
            colors = RadioButtonDefaults.colors(
                selectedColor = MaterialTheme.colors.primary
            )
        )
        Text(
            text = label,
            color = colorResource(id = R.color.text),
            fontSize = 17.sp,
            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
            modifier = Modifier.padding(start = 12.dp)
        )
    }
}

@Preview
@Composable
fun PreviewRadioButtonWithTextSelected() {
    PreviewTheme() {
        RadioButtonWithText(label = "Only session 1", selected = true)
    }
}

@Preview
@Composable
fun PreviewRadioButtonWithTextNotSelected() {
    PreviewTheme() {
        RadioButtonWithText(label = "Only session 1", selected = false)
    }
}
