@file:OptIn(ExperimentalMaterial3Api::class)

package us.zoom.prism.compose.widgets.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch
import us.zoom.prism.compose.icons.ZMPrismIcons
import us.zoom.prism.compose.icons.filled.Close
import us.zoom.prism.compose.theme.LocalZMPrismColors
import us.zoom.prism.compose.theme.ZMPrismFlavor
import us.zoom.prism.compose.theme.ZMPrismTheme

/**
 * Shared by the collapsed standard sheet and the modal sheet for their top corners only.
 */
private val SheetCornerRadius: Dp = 16.dp

/**
 * Remembers the scaffold state for a ZMStandardBottomSheet.
 *
 * @param sheetState The state of the sheet, partially expanded and never hidden by default.
 * @param snackbarHostState The state of the scaffold's snackbar host.
 */
@Composable
public fun rememberZMStandardBottomSheetState(
    // Starts partially expanded and can never be hidden, so the standard sheet always keeps at
    // least its peek height on screen. Every state change is accepted.
    sheetState: SheetState = rememberStandardBottomSheetState(
        initialValue = SheetValue.PartiallyExpanded,
        confirmValueChange = { true },
        skipHiddenState = true,
    ),
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() }
): BottomSheetScaffoldState =
    remember {
        // remember has no keys, so the first sheetState and snackbarHostState are kept for the
        // life of the composition. Different arguments passed later are ignored.
        BottomSheetScaffoldState(sheetState, snackbarHostState)
    }

/**
 * The default drag handle for ZM bottom sheets.
 *
 * @param variations The variations to use for colors.
 *
 */
@Composable
private fun ZMBottomSheetDragHandle(
    variations: ZMBottomSheetVariations,
) {
    // A corner radius of 100.dp is far more than half the 4.dp height, so both ends of the 32.dp
    // bar are fully rounded.
    BottomSheetDefaults.DragHandle(
        width = 32.dp,
        height = 4.dp,
        shape = RoundedCornerShape(100.dp),
        color = variations.getDragHandleColor(),
    )
}

/**
 * The top bar for a ZMStandardBottomSheet in fullscreen mode.
 *
 * @param variations The variations to use for colors.
 * @param title The title to display in the top bar.
 * @param closeIconAcc The content description of the close icon.
 * @param onCloseClicked The callback to invoke when the close icon is clicked.
 * @param actions The actions to display in the top bar.
 *
 */
@Composable
private fun ZMBottomSheetTopBar(
    variations: ZMBottomSheetVariations,
    title: String,
    closeIconAcc: String,
    onCloseClicked: () -> Unit,
    actions: @Composable() RowScope.() -> Unit = {},
) {
    // The navigation icon, title and actions all share the same topBarContentColor.
    val topAppBarColors = TopAppBarDefaults.topAppBarColors(
        containerColor = variations.getContainerColor(),
        navigationIconContentColor = variations.getTopBarContentColor(),
        titleContentColor = variations.getTopBarContentColor(),
        actionIconContentColor = variations.getTopBarContentColor(),
    )
    TopAppBar(
        title = {
            Text(
                text = title,
                fontSize = 20.sp,
                fontWeight = FontWeight.W400,
                lineHeight = 28.sp,
                textAlign = TextAlign.Start,
            )
        },
        navigationIcon = {
            IconButton(
                content = {
                    Icon(
                        imageVector = ZMPrismIcons.Filled.Close,
                        contentDescription = closeIconAcc,
                        modifier = Modifier
                            .padding(4.dp)
                            .size(24.dp),
                    )
                },
                onClick = onCloseClicked,
            )
        },
        actions = actions,
        colors = topAppBarColors,
    )
}

/**
 * The default ModalBottomSheetState for a ZMModalBottomSheet.
 */
@Composable
public fun rememberZMModalBottomSheetState(): SheetState =
    // Skips partial expansion, so the modal sheet moves only between Hidden, where it starts,
    // and Expanded. It can be dismissed.
    rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { true },
    )

/**
 * A standard bottom sheet that shows a top bar when it is fully expanded.
 *
 * @param state The scaffold's state.
 * @param sheetContent The content of the bottom sheet.
 * @param sheetPeekHeight The height of the bottom sheet when it is not expanded.
 * @param customSheetContainerColor The color of the bottom sheet's container. Falls back to [variations]
 * when null.
 * @param customContainerColor The color of the scaffold's container. Falls back to [variations]
 * when null.
 * @param fullScreenTitle The title of the bottom sheet when it is expanded to full screen.
 * @param fullScreenCloseIconAcc The content description of the close icon when the bottom sheet is expanded to full screen.
 * @param fullScreenActions The actions to display in the top bar when the bottom sheet is expanded to full screen.
 * @param modifier The modifier to be applied to the layout.
 * @param variations The variations to use for colors.
 *
 */
@Composable
public fun ZMStandardBottomSheet(
    modifier: Modifier = Modifier,
    state: BottomSheetScaffoldState = rememberZMStandardBottomSheetState(),
    sheetContent: @Composable ColumnScope.() -> Unit,
    variations: ZMBottomSheetVariations = ZMBottomSheetVariations.Default,
    sheetPeekHeight: Dp = BottomSheetDefaults.SheetPeekHeight,
    customSheetContainerColor: Color? = null,
    customContainerColor: Color? = null,
    fullScreenTitle: String = "",
    fullScreenCloseIconAcc: String,
    fullScreenActions: @Composable RowScope.() -> Unit = {},
    content: @Composable (PaddingValues) -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    // Starts false and is updated only by the collector after the first composition. A sheet that
    // starts Expanded therefore shows the drag handle and rounded corners for its first frame.
    var showTopBar by remember { mutableStateOf(false) }
    // Keyed on state, so passing a different scaffold state restarts collection. The top bar
    // follows the sheet's currentValue rather than its target, so it appears only once the sheet
    // has reached Expanded.
    LaunchedEffect(state) {
        snapshotFlow {
            state.bottomSheetState.currentValue
        }.collect {
            showTopBar = it == SheetValue.Expanded
        }
    }
    // Square corners while expanded to full screen. Only the collapsed sheet gets the rounded top
    // corners.
    val shape = if (showTopBar) {
        RectangleShape
    } else {
        RoundedCornerShape(
            topStart = SheetCornerRadius,
            topEnd = SheetCornerRadius,
        )
    }
    BottomSheetScaffold(
        sheetContent = sheetContent,
        modifier = modifier,
        scaffoldState = state,
        sheetPeekHeight = sheetPeekHeight,
        sheetShape = shape,
        sheetContainerColor = customSheetContainerColor
            ?: variations.getSheetContainerColor(),
        sheetContentColor = Color.Unspecified,
        sheetDragHandle = {
            if (showTopBar) {
                ZMBottomSheetTopBar(
                    variations = variations,
                    title = fullScreenTitle,
                    closeIconAcc = fullScreenCloseIconAcc,
                    onCloseClicked = {
                        coroutineScope.launch {
                            // Cleared before partialExpand suspends, so the drag handle, rounded
                            // corners and swiping come back at once. Otherwise they would wait for
                            // the collector to see currentValue leave Expanded.
                            showTopBar = false
                            // partialExpand is a suspend call, which is why the close click
                            // launches a coroutine. With skipHiddenState true, partial expansion
                            // is the lowest state the sheet can go to.
                            state.bottomSheetState.partialExpand()
                        }
                    },
                    actions = fullScreenActions,
                )
            } else {
                ZMBottomSheetDragHandle(
                    variations = variations,
                )
            }
        },
        sheetSwipeEnabled = !showTopBar,
        containerColor = customContainerColor
            ?: variations.getContainerColor(),
        contentColor = Color.Unspecified,
        content = content,
    )
}

@Composable
public fun PreviewStandardBottomSheet() {
    ZMPrismTheme(flavor = ZMPrismFlavor.SystemFlavor) {
        ZMStandardBottomSheet(
            sheetContent = {
                Text(text = "Sheet content")
            },
            fullScreenTitle = "Title",
            fullScreenCloseIconAcc = "Close",
        ) {
            Text(text = "Content")
        }
    }
}

/**
 * A modal bottom sheet.
 *
 * @param onDismissRequest The callback to execute when the user requests to dismiss the sheet.
 * @param sheetState The state of the bottom sheet.
 * @param customContainerColor The color of the bottom sheet's container. Falls back to [variations]
 * when null.
 * @param variations The variations to use for colors.
 * @param content The content to display in the bottom sheet.
 *
 */
@Composable
public fun ZMModalBottomSheet(
    modifier: Modifier = Modifier,
    sheetState: SheetState = rememberZMModalBottomSheetState(),
    customContainerColor: Color? = null,
    variations: ZMBottomSheetVariations = ZMBottomSheetVariations.Default,
    dragHandle: @Composable() () -> Unit = {
        ZMBottomSheetDragHandle(
            variations = variations,
        )
    },
    onDismissRequest: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    val shape = RoundedCornerShape(
        topStart = SheetCornerRadius,
        topEnd = SheetCornerRadius,
    )
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = sheetState,
        shape = shape,
        containerColor = customContainerColor
            ?: variations.getContainerColor(),
        contentColor = Color.Unspecified,
        dragHandle = dragHandle,
        content = content,
    )
}

@Composable
public fun PreviewZMModalBottomSheet() {
    // rememberSaveable keeps the open flag across configuration changes.
    var openBottomSheet by rememberSaveable { mutableStateOf(false) }
    ZMPrismTheme(flavor = ZMPrismFlavor.SystemFlavor) {
        Column(
            modifier =
            Modifier
                .fillMaxSize()
                .background(LocalZMPrismColors.current.background),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            // Toggles the flag rather than setting it, so a second click closes the sheet.
            Button(onClick = { openBottomSheet = !openBottomSheet }) {
                Text(text = "Show bottom sheet")
            }
        }
        // The modal sheet is in the composition only while the flag is set. onDismissRequest
        // clears the flag, which removes the sheet.
        if (openBottomSheet) {
            ZMModalBottomSheet(
                onDismissRequest = { openBottomSheet = false },
                content = {
                    Text(text = "Bottom sheet content")
                },
            )
        }
    }
}
