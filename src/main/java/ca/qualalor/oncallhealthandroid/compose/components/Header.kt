/*
 * Builds a screen header bar that shows one of two modes, chosen by the caller: a title row with
 * an optional back button, trailing icon buttons and a tab strip, or a search filter made of a
 * text field and a cancel button. Header keeps no state of its own. The filter text and the
 * showFilter flag come from the caller, and the caller must feed back the values it receives
 * through onFilterTextChange and onShowFilterChange before the field or the mode changes. The back
 * button and the trailing buttons both draw their icons through HeaderButtonIcon with one shared
 * tint.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.compose.ui.theme.PreviewTheme

import com.qualalor.oncallformkit.compose.OCTextField

/**
 * Displays a [Header] that provides [title] text and [iconButtons] as well as [tabData] for
 * the provided content. If the [showFilter] var is true, a [Filter] is shown instead.
 */
@Composable
fun Header(
    title: String = "",
    backButton: HeaderIconButton? = null,
    iconButtons: List<HeaderIconButton> = listOf(),
    tabData: List<TabData> = listOf(),
    backgroundColor: Color = colorResource(id = R.color.background),
    iconTint: Color = MaterialTheme.colors.primary,
    filterPlaceholderRes: Int = R.string.search_appointments,
    filterText: String = "",
    onFilterTextChange: (String) -> Unit = {},
    showFilter: Boolean = false,
    onShowFilterChange: (Boolean) -> Unit = {}
) {
    // Surface paints backgroundColor behind either mode, and Column stacks the rows vertically.
    Surface(color = backgroundColor) {
        Column {
            // Filter mode replaces the title row and the tabs entirely, so title, backButton,
            // iconButtons and tabData are not used while showFilter is true.
            if(showFilter) {
                Filter(
                    filterPlaceholderRes = filterPlaceholderRes,
                    filterText = filterText,
                    onFilterTextChange = onFilterTextChange,
                    onShowFilterChange = onShowFilterChange)
            } else {
                // backButton and iconButtons are passed by position, so they must stay in the same
                // order as TitleAndControls' parameters.
                TitleAndControls(title = title, backButton, iconButtons, iconTint)
                // With an empty list no tab row is composed, so its 4dp top padding does not
                // appear either.
                if (tabData.isNotEmpty()) {
                    Tabs(tabData)
                }
            }
            // An empty Spacer with 8dp top padding measures 8dp tall, which adds the same bottom
            // gap in both modes.
            Spacer(modifier = Modifier.padding(top = 8.dp))
        }
    }
}

/**
 * The cancel button only calls onShowFilterChange(false) and leaves filterText untouched, so
 * clearing the query is up to the caller.
 */
@Composable
private fun Filter(
    filterPlaceholderRes: Int = R.string.search_appointments,
    filterText: String = "",
    onFilterTextChange: (String) -> Unit = {},
    onShowFilterChange: (Boolean) -> Unit = {}
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        // The field and the cancel button link to each other, so they share the row between them.
        val (textField, cancelButton) = createRefs()
        OCTextField(
            modifier = Modifier.constrainAs(textField) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                // Ending the field at the cancel button's start and using fillToConstraints gives
                // the field all the width the wrap-content button leaves over.
                end.linkTo(cancelButton.start)
                bottom.linkTo(parent.bottom)
                height = Dimension.fillToConstraints
                width = Dimension.fillToConstraints
            },
            value = filterText,
            onValueChange = { query: String -> onFilterTextChange(query)},
            placeholder = stringResource(filterPlaceholderRes),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done)
        )
        TextButton(
            onClick = { onShowFilterChange(false) },
            modifier = Modifier
                .constrainAs(cancelButton) {
                    // The 8dp margin is the only gap between the field and the cancel button.
                    start.linkTo(textField.end, 8.dp)
                    top.linkTo(textField.top)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.wrapContent
                    height = Dimension.wrapContent
                }
        ) {
            Text(stringResource(id = R.string.cancel))
        }
    }
}

/**
 * The opt-in is required because LocalMinimumInteractiveComponentEnforcement is an experimental
 * Material API.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun TitleAndControls(title: String, backButton: HeaderIconButton? = null, iconButtons: List<HeaderIconButton> = listOf(), iconTint: Color = MaterialTheme.colors.primary) {
    // Turning the enforcement off stops Material components in this row from being padded out to
    // the minimum touch-target size, which keeps the bar compact.
    CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
        ) {
            // All three refs are created even without a back button; backButtonRef then goes
            // unused and the title links to the parent start.
            val (backButtonRef, titleRef, controlsRef) = createRefs()
            backButton?.let {
                IconButton(
                    modifier = Modifier
                        .constrainAs(backButtonRef) {
                            start.linkTo(parent.start)
                            top.linkTo(parent.top)
                            // The back button, title and controls each link to their neighbours in
                            // both directions, which forms a horizontal chain across the row.
                            end.linkTo(titleRef.start)
                            bottom.linkTo(parent.bottom)
                        }
                        .wrapContentHeight()
                        .wrapContentWidth(),
                    onClick = { backButton.onClick() }
                ) {
                    HeaderButtonIcon(backButton, iconTint)
                }
            }
            // With maxLines set to 1 and Ellipsis overflow, a title too long for the width it is
            // measured at is cut off with an ellipsis instead of wrapping.
            Text(
                style = MaterialTheme.typography.h6,
                modifier = Modifier
                    .constrainAs(titleRef) {
                    // The title follows the back button when there is one
                    if (backButton != null) {
                        start.linkTo(backButtonRef.end)
                    } else {
                        start.linkTo(parent.start)
                    }
                    top.linkTo(parent.top)
                    end.linkTo(controlsRef.start)
                    bottom.linkTo(parent.bottom)
                }
                    .wrapContentHeight(),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                text = title
            )
            Row(
                modifier = Modifier.constrainAs(controlsRef) {
                    start.linkTo(titleRef.end)
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Each button gets its own 16dp leading spacer, so three buttons give three gaps,
                // including one that separates the first button from the title.
                iconButtons.forEach { icon ->
                    Row {
                        Spacer(Modifier.padding(start = 16.dp))
                        IconButton(onClick = { icon.onClick() }) {
                            HeaderButtonIcon(icon, iconTint)
                        }
                    }
                }
            }
        }
    }
}

/**
 * The vector asset wins when set, and icon is read only when asset is null, so a button without an
 * asset needs a valid drawable id or painterResource will fail.
 */
@Composable
internal fun HeaderButtonIcon(button: HeaderIconButton, iconTint: Color) {
    if (button.asset != null) {
        Icon(
            imageVector = button.asset,
            contentDescription = button.contentDescription,
            tint = iconTint
        )
    } else {
        Icon(
            painter = painterResource(button.icon),
            contentDescription = button.contentDescription,
            tint = iconTint
        )
    }
}

@Composable
private fun Tabs(tabData: List<TabData> = listOf()) {
    // rememberScrollState keeps the scroll offset across recompositions, so the strip does not
    // jump back to the start when tab data changes.
    val state = rememberScrollState()

    // With horizontalScroll, tabs wider than the screen scroll sideways instead of being squeezed.
    val rowModifier = Modifier
        .horizontalScroll(state)
        .fillMaxWidth()
        .padding(top = 4.dp)
    Row(
        modifier = rowModifier,
        horizontalArrangement = Arrangement.Start
    ) {
        // The 16dp leading spacer lines the first tab up with the title row's 16dp horizontal
        // padding; each tab then adds 8dp after itself, including the last one.
        Spacer(modifier = Modifier.padding(start = 16.dp))
        tabData.forEach { tab ->
            Tab(
                modifier = Modifier.padding(end = 8.dp),
                data = tab
            )
        }
    }
}

/**
 * Uses drawable ids for the back button and both trailing icons, so every icon here goes through
 * the painterResource branch of HeaderButtonIcon.
 */
@Preview("Preview header")
@Composable
fun PreviewHeader() {
    PreviewTheme {
        Header(
            title = "Title",
            backButton = HeaderIconButton(onClick = {  }, icon = R.drawable.ic_arrow_back_black_24dp),
            iconButtons = listOf(
                HeaderIconButton(onClick = {  }, icon = R.drawable.ic_baseline_save_24px),
                HeaderIconButton(onClick = {  }, icon = R.drawable.ic_cancel_appt_24dp)
            )
        )
    }
}

/**
 * Has no buttons, so only the title sits above a two-tab strip with the first tab selected.
 */
@Preview("Preview header with tabs")
@Composable
fun PreviewHeaderWithTabs() {
    PreviewTheme {
        Header(
            title = "Title",
            tabData = listOf(
                TabData(title = "Symptoms", selected = true, onClick = {}),
                TabData(title = "Images", selected = false, onClick = {})
            )
        )
    }
}

/**
 * Combines a long title with two buttons to show the ellipsis, and mixes a drawable id with a
 * vector asset so both HeaderButtonIcon branches render.
 */
@Preview("Preview header with long title")
@Composable
fun PreviewHeaderLongTitle() {
    PreviewTheme {
        Header(
            title = "A really really really really really long title",
            iconButtons = listOf(
                HeaderIconButton(onClick = {  }, icon = R.drawable.ic_baseline_add_circle_outline_24px, contentDescription = "Add"),
                HeaderIconButton(onClick = {  }, asset = Icons.Filled.Search, contentDescription = "Search")
            )
        )
    }
}

/**
 * Shows filter mode with a non-default placeholder resource; the title and tabs are not composed
 * here.
 */
@Preview("Preview header in search mode")
@Composable
fun PreviewHeaderInSearchMode() {
    PreviewTheme {
        Header(
            showFilter = true,
            filterPlaceholderRes = R.string.search_messages
        )
    }
}
