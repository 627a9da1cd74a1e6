/*
 * A labelled single-choice picker built on Material's ExposedDropdownMenuBox. OCDropdownMenu puts
 * a label above a private box that owns only the open/closed flag. That box shows either the
 * chosen value or the hint in a bordered field, and pops up a menu of rows. The selection is not
 * stored here: callers pass selectedIndex and get picks through onSelectIndex, so the shown value
 * changes only when the caller recomposes with the new index. DropdownRows draws the rows, and
 * each row click closes the menu through a setter handed down from the box.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupProperties
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.compose.ui.theme.OCTextStyles
import ca.qualalor.oncallhealthandroid.compose.ui.theme.PreviewTheme
import ca.qualalor.oncallhealthandroid.helpers.colorPrimaryLight

/**
 * The caller's modifier applies to the outer Column only; the label and the inner box each get
 * their own fillMaxWidth, so both span whatever width the Column is given.
 */
@Composable
fun OCDropdownMenu(
    label: String,
    hint: String,
    values: List<String>,
    modifier: Modifier = Modifier,
    indicesWithBadge: List<Int> = listOf(),
    selectedIndex: Int? = null,
    onSelectIndex: (Int) -> Unit = {},
) {
    Column(modifier = modifier) {
        Text(
            text = label,
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(id = R.color.text),
            style = OCTextStyles.label,
        )
        OCExposedDropdownMenuBox(
            hint = hint,
            values = values,
            modifier = Modifier.fillMaxWidth(),
            indicesWithBadge = indicesWithBadge,
            selectedIndex = selectedIndex,
            onSelectIndex = onSelectIndex,
        )
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun OCExposedDropdownMenuBox(
    hint: String,
    values: List<String>,
    modifier: Modifier = Modifier,
    indicesWithBadge: List<Int> = listOf(),
    selectedIndex: Int? = null,
    onSelectIndex: (Int) -> Unit = {},
) {
    // rememberSaveable keeps the open state across configuration changes, so a rotated screen
    // reopens an expanded menu.
    var expanded by rememberSaveable { mutableStateOf(false) }
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = {
            expanded = !expanded
        },
        modifier = modifier.padding(top = 12.dp)
    ) {
        // The field gets the box's modifier without the 12dp top padding. A null selectedIndex
        // becomes an empty string so the hint shows. Any index outside values throws an
        // IndexOutOfBoundsException here, so callers must keep selectedIndex within values.
        DropdownOutlinedTextField(
            modifier = modifier,
            expanded = expanded,
            dropdownHint = hint,
            selectedValue = if (selectedIndex == null) "" else values[selectedIndex],
        )
        // The menu is a focusable popup that closes on back press or outside tap by setting the
        // flag to false. exposedDropdownSize matches its width to the field above. Its border has
        // square top and 4dp bottom corners, so it joins the field, whose bottom corners turn
        // square while expanded.
        DropdownMenu(
            properties = PopupProperties(
                focusable = true,
                dismissOnBackPress = true,
                dismissOnClickOutside = true,
            ),
            expanded = expanded,
            onDismissRequest = {
                expanded = false
            },
            modifier = Modifier
                .exposedDropdownSize()
                .border(
                    BorderStroke(
                        width = 1.dp,
                        color = colorResource(id = R.color.stroke),
                    ), RoundedCornerShape(
                        topStart = 0.dp,
                        topEnd = 0.dp,
                        bottomStart = 4.dp,
                        bottomEnd = 4.dp,
                    )
                )
        ) {
            // The same modifier is applied again to every DropdownMenuItem. Passing a setter for
            // the flag lets a row close the menu after a pick.
            DropdownRows(
                modifier = modifier,
                values = values,
                indicesWithBadge = indicesWithBadge,
                selectedIndex = selectedIndex,
                onSelectIndex = onSelectIndex,
                onExpandChange = { expanded = it })
        }
    }
}

/**
 * The result only looks like a text field: a bordered Surface holding a text and an icon, with no
 * input. Taps reach the enclosing ExposedDropdownMenuBox instead.
 */
@Composable
private fun DropdownOutlinedTextField(
    modifier: Modifier = Modifier,
    expanded: Boolean,
    dropdownHint: String,
    selectedValue: String = "",
) {
    // Shape and border are recomputed from expanded on each recomposition. Open gives 4dp top
    // corners and 0dp bottom corners; closed gives 4dp on all four.
    Surface(
        modifier,
        RoundedCornerShape(
            topStart = 4.dp,
            topEnd = 4.dp,
            bottomStart = if (expanded) 0.dp else 4.dp,
            bottomEnd = if (expanded) 0.dp else 4.dp,
        ),
        border = BorderStroke(
            width = 1.dp,
            color = colorResource(id = R.color.stroke),
        )
    ) {
        ConstraintLayout {
            val (
                hint,
                iconDown,
            ) = createRefs()
            // Because this uses ifEmpty, an entry in values that is itself an empty string also
            // falls back to the hint.
            Text(
                // The hint is shown until a value is selected
                text = selectedValue.ifEmpty { dropdownHint },
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 19.dp)
                    .constrainAs(hint) {
                        // With fillToConstraints the text is squeezed between the parent's start
                        // and the icon. A long value is therefore cut to one line with an ellipsis
                        // instead of pushing the icon out. Counting the 16dp margin and the 16dp
                        // padding, the text starts 32dp from the left edge.
                        linkTo(
                            start = parent.start,
                            end = iconDown.start,
                        )
                        start.linkTo(parent.start, margin = 16.dp)
                        end.linkTo(iconDown.start, margin = 8.dp)
                        top.linkTo(parent.top, margin = 20.dp)
                        bottom.linkTo(parent.bottom, margin = 20.dp)
                        width = Dimension.fillToConstraints
                    },
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                color = colorResource(id = R.color.text),
                style = OCTextStyles.body1,
            )
            // The 24dp shaded circle sits 14dp from the end. Its icon has a null
            // contentDescription, so accessibility services skip it.
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .constrainAs(iconDown) {
                        end.linkTo(parent.end, margin = 14.dp)
                        top.linkTo(parent.top, margin = 19.dp)
                        bottom.linkTo(parent.bottom, margin = 19.dp)
                    }
                    .clip(CircleShape)
                    .background(color = colorResource(id = R.color.shade))
            ) {
                Icon(
                    modifier = Modifier.align(Alignment.Center),
                    imageVector = Icons.Default.ArrowDropDown,
                    contentDescription = null,
                    tint = colorResource(id = R.color.text)
                )
            }
        }
    }
}

/**
 * DropdownRows is internal so other components can reuse it inside their own menus. It draws one
 * full-width row per value, keyed by list position, so duplicate strings still get distinct
 * indices.
 */
@Composable
internal fun DropdownRows(
    values: List<String>,
    modifier: Modifier = Modifier,
    indicesWithBadge: List<Int> = listOf(),
    selectedIndex: Int? = null,
    onSelectIndex: (Int) -> Unit = {},
    onExpandChange: (Boolean) -> Unit = {},
) {
    // The selected row's background comes from colorPrimaryLight applied to the theme primary
    // color as ARGB. Every other row uses the plain surface color. A null or out-of-range
    // selectedIndex highlights nothing.
    values.forEachIndexed { index, value ->
        Surface(
            modifier = Modifier.fillMaxWidth(),
            color = if (selectedIndex == index) Color(
                MaterialTheme.colors.primary.toArgb().colorPrimaryLight
            )
            else MaterialTheme.colors.surface,
        ) {
            // The index is reported before the menu is told to close, so the caller's handler runs
            // while the menu is still open.
            DropdownMenuItem(
                onClick = {
                    onSelectIndex(index)
                    onExpandChange(false)
                },
                modifier = modifier,
            ) {
                ConstraintLayout(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    val (
                        contentText,
                        iconBadge,
                    ) = createRefs()
                    // The 51dp end padding keeps the text clear of the badge. The badge is 16dp
                    // wide and set 16dp from the end, so it fills the band 16 to 32dp from the
                    // right edge.
                    Text(
                        text = value,
                        modifier = Modifier
                            .padding(
                                start = 16.dp,
                                top = 13.dp,
                                end = 51.dp,
                                bottom = 13.dp,
                            )
                            .constrainAs(contentText) {
                                linkTo(
                                    start = parent.start,
                                    end = parent.end
                                )
                                top.linkTo(parent.top, margin = 14.dp)
                                bottom.linkTo(parent.bottom, margin = 14.dp)
                                width = Dimension.fillToConstraints
                            },
                        color = colorResource(id = R.color.text),
                        style = OCTextStyles.body1,
                    )
                    // The badge is drawn only for positions listed in indicesWithBadge. Listed
                    // indices that don't exist in values show nothing, and duplicates draw a
                    // single badge. The lookup is a linear scan of the list for each row.
                    if (index in indicesWithBadge) {
                        Box(
                            modifier = Modifier
                                .size(16.dp)
                                .constrainAs(iconBadge) {
                                    end.linkTo(parent.end, margin = 16.dp)
                                    top.linkTo(parent.top, margin = 16.dp)
                                    bottom.linkTo(parent.bottom, margin = 16.dp)
                                }
                                .clip(CircleShape)
                                .background(color = Color.Red)
                        )
                    }
                }
            }
        }
    }
}

@Preview(
    showBackground = true,
    backgroundColor = 0x00FFFFFF,
)
@Composable
fun PreviewOCDropdownMenu() {
    PreviewTheme {
        // No selectedIndex is given, so the field shows the hint. The default onSelectIndex does
        // nothing, so a pick in the preview never changes the shown text.
        OCDropdownMenu(
            label = "Report contact",
            hint = "Select contact",
            values = listOf(
                "Dr. Jane Doe",
                "Roots Cabin Tent",
                "Nurse John Doe",
            ),
            modifier = Modifier.padding(24.dp)
        )
    }
}

@Preview(
    showBackground = true,
    backgroundColor = 0x00FFFFFF,
)
@Composable
fun PreviewOCDropdownMenuSelectedValue() {
    PreviewTheme {
        // With selectedIndex 0, the field shows the first entry in place of the hint.
        OCDropdownMenu(
            label = "Report contact",
            hint = "Select contact",
            values = listOf(
                "Dr. Jane Doe",
                "Roots Cabin Tent",
                "Nurse John Doe",
            ),
            modifier = Modifier.padding(24.dp),
            selectedIndex = 0,
        )
    }
}

@Preview(
    showBackground = true,
    backgroundColor = 0xFFDBFFFF,
)
@Composable
fun PreviewDropdownRows() {
    PreviewTheme {
        // The rows are rendered without the menu or field, to show the highlighted first row and
        // the red badge next to a later row together.
        DropdownRows(
            values = listOf(
                "Dr. Jane Doe",
                "Roots Cabin Tent",
                "Nurse John Doe",
            ),
            indicesWithBadge = listOf(1), // Roots Cabin Tent
            selectedIndex = 0,
        )
    }
}
