/*
 * Draws a full-width row with a checkbox, a text label and, when disabled, a lock icon, all driven
 * by the caller's checked and enabled values. The component holds no state of its own, so the
 * caller must feed the value passed to onCheckedChange back in as checked, or the box will not
 * change. The three preview functions render it inside PreviewTheme for checked, unchecked and
 * disabled rows.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.compose.ui.theme.PreviewTheme

@Composable
fun CheckboxRow(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    checked: Boolean = false,
    onCheckedChange: (Boolean) -> Unit = {}
) {
    // toggleable makes the whole row one tap target with the checkbox role, so tapping the label
    // also flips the value. It calls onCheckedChange with the negation of checked (for example,
    // true when checked is false) and ignores taps while enabled is false.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .toggleable(
                value = checked,
                enabled = enabled,
                role = Role.Checkbox,
                onValueChange = onCheckedChange,
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The Checkbox gets the same callback, so a tap on the box itself reports the same new
        // value as a tap elsewhere on the row.
        Checkbox(
            checked = checked,
            onCheckedChange = onCheckedChange,
            enabled = enabled,
            colors = CheckboxDefaults.colors(
                checkedColor = MaterialTheme.colors.primary,
                checkmarkColor = colorResource(id = if (enabled) R.color.white else R.color.minimum),
                disabledColor = colorResource(R.color.stroke)
            ),
        )
        Text(
            text = text,
            color = colorResource(R.color.text),
            fontSize = 17.sp,
            fontWeight = if (checked) FontWeight.SemiBold else FontWeight.Normal
        )
        // The lock icon appears only on disabled rows, and its null contentDescription keeps it
        // out of accessibility announcements.
        if (!enabled) {
            Icon(
                painter = painterResource(R.drawable.ic_lock),
                contentDescription = null,
                modifier = Modifier
                    .size(20.dp)
                    .padding(start = 8.dp),
                tint = colorResource(R.color.disabledFont)
            )
        }
    }
}

@Preview(name = "Checked")
@Composable
fun PreviewCheckboxRowChecked() {
    PreviewTheme {
        CheckboxRow(
            text = "Annual Checkup",
            checked = true,
            onCheckedChange = {}
        )
    }
}

@Preview(name = "Unchecked")
@Composable
fun PreviewCheckboxRowUnchecked() {
    PreviewTheme {
        CheckboxRow(
            text = "Flu Shot",
            checked = false,
            onCheckedChange = {}
        )
    }
}

@Preview(name = "Disabled Checked")
@Composable
fun PreviewCheckboxRowDisabledChecked() {
    PreviewTheme {
        CheckboxRow(
            text = "Flu Shot",
            checked = false,
            enabled = false,
            onCheckedChange = {}
        )
    }
}
