/*
 * Wraps the Material 3 dropdown menu and its items in fixed sizing, padding and corner styling.
 * ZMMenu shows its content only while the caller's expanded flag is true. It reports outside taps
 * through onDismissRequest, and the caller must clear the flag itself. ZMMenuItem rows go inside
 * ZMMenu's content lambda and take their colors from a ZMMenuItemVariations object. The preview
 * shows this pattern: a remembered flag that a tap on an icon toggles and a dismiss clears.
 */
package us.zoom.prism.compose.widgets.menu

import android.content.res.Configuration
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import us.zoom.prism.compose.theme.ZMPrismFlavor
import us.zoom.prism.compose.theme.ZMPrismTheme

@Composable
fun ZMMenu(
    modifier: Modifier = Modifier,
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {
    // here extra small is used because default shape for DropdownMenu is extra small
    MaterialTheme(
        shapes = MaterialTheme.shapes.copy(
            extraSmall = RoundedCornerShape(12.dp)
        )
    ) {
        // The rounded shape is set through a local MaterialTheme override rather than a parameter,
        // so it reaches the DropdownMenu and anything in content that reads shapes.extraSmall.
        DropdownMenu(expanded = expanded, onDismissRequest = onDismissRequest, modifier = modifier, content = content)
    }
}

@Composable
fun ZMMenuItem(
    variation: ZMMenuItemVariations = ZMMenuItemVariations.Default,
    text: String,
    onClick: () -> Unit,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    enabled: Boolean = true
) {
    // The 56.dp height is only a minimum, so a label that wraps to more lines makes the row
    // taller. The text's 140.dp minimum width likewise sets a floor on how narrow the menu can be.
    // With enabled false, the row is drawn in the variation's disabled tones.
    DropdownMenuItem(
        modifier = Modifier.sizeIn(
            minHeight = 56.dp
        ),
        colors = variation.getColors(),
        text = {
            Text(
                modifier = Modifier.sizeIn(minWidth = 140.dp),
                text = text,
                fontSize = 16.sp,
                fontWeight = FontWeight.W400,
                lineHeight = 24.sp,
                textAlign = TextAlign.Start
            )
        },
        contentPadding = PaddingValues(horizontal = 12.dp),
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        onClick = onClick,
        enabled = enabled
    )
}


/**
 * Renders once in light mode and once in night mode, so both palettes can be checked side by side.
 */
@Preview(uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun PreviewMenu() {
    ZMPrismTheme(flavor = ZMPrismFlavor.SystemFlavor) {
        Row(
            Modifier.width(250.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            Text(text = "Menu")
            // remember keeps the flag across recompositions; without it, each recomposition would
            // reset the menu to closed.
            var expanded by remember { mutableStateOf(false) }
            // The menu sits in the same Box as the icon, so the dropdown anchors to this Box,
            // aligned to its top end and shifted by the offset.
            Box(
                Modifier
                    .wrapContentSize(Alignment.TopEnd)
                    .offset(x = 10.dp, y = (-5).dp)
            ) {
                Icon(
                    Icons.Default.MoreVert,
                    contentDescription = "",
                    modifier = Modifier.clickable { expanded = !expanded }
                )
                ZMMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
                    // The range is inclusive, giving three items labelled Menu Item0 through Menu
                    // Item2.
                    for (i in 0..2) {
                        ZMMenuItem(
                            variation = ZMMenuItemVariations.Default,
                            text = "Menu Item$i",
                            onClick = { },
                            leadingIcon = { Icon(Icons.Default.Add, contentDescription = "") },
                            trailingIcon = { Icon(Icons.Default.Add, contentDescription = "") },
                            enabled = true
                        )
                    }
                }
            }
        }
    }
}
