/*
 * Builds a Compose section with an icon header, then either a loading spinner or a subtitle with
 * an optional horizontally scrolling row of cards, followed by a "view all" text button. The
 * public DataCardCarousel picks the state from isLoading and numberOfCards. It passes the card
 * count, width offset and card builder to the private overload. That overload sizes cards from the
 * screen width and tracks the first visible card through its LazyListState. Its left and right
 * PagerButtons scroll that same state. The preview functions at the end wrap an empty block in
 * PreviewTheme.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.compose.ui.theme.PreviewTheme
import com.qualalor.oncallformkit.compose.OffWhitePrimary
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlin.math.max

/**
 * With more than one card, each card's base width is NUMERATOR/DENOMINATOR of the screen width
 * minus 16dp. On a 360dp screen that is 13*360/14 - 16 ≈ 318.3dp, and the end spacer is 360/14 + 1
 * ≈ 26.7dp.
 */
private const val DENOMINATOR = 14
private const val NUMERATOR = 13

/**
 * buildDataCard gets the card index and a Modifier carrying the computed width. The card only
 * takes that width if it applies the Modifier. The view-all button is drawn in every state,
 * including loading.
 */
@Composable
fun DataCardCarousel(
    @DrawableRes titleIconRes: Int,
    @StringRes titleRes: Int,
    subtitle: String,
    @StringRes contentTypeRes: Int,
    @StringRes viewAllRes: Int,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    widthOffset: Int = 0,
    numberOfCards: Int = 0,
    buildDataCard: @Composable (Int, Modifier) -> Unit = {_, _ ->},
    onViewAllClick: () -> Unit = {},
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        SectionHeader(
            iconResourceId = titleIconRes,
            titleResourceId = titleRes,
        )

        if (isLoading) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = 24.dp + 60.dp,
                        bottom = 60.dp,
                    ),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(32.dp),
                )
            }
        } else {
            Text(
                modifier = Modifier.padding(top = 12.dp),
                text = subtitle,
                color = colorResource(if (numberOfCards == 0) R.color.minimum else R.color.text),
                fontSize = 17.sp,
            )

            if (numberOfCards > 0) {
                // This call names only contentTypeRes, widthOffset, numberOfCards and
                // buildDataCard. The public overload also needs icon, title, subtitle and view-all
                // arguments, which have no defaults, so this call resolves to the private
                // overload.
                DataCardCarousel(
                    contentTypeRes = contentTypeRes,
                    widthOffset = widthOffset,
                    numberOfCards = numberOfCards,
                    buildDataCard = buildDataCard,
                )
            } else {
                // A Spacer with only top padding still takes up 24dp of height, keeping the gap
                // below the subtitle.
                Spacer(modifier = Modifier.padding(top = 24.dp))
            }
        }

        TextButton(
            onClick = onViewAllClick,
            modifier = Modifier.padding(top = 8.dp),
            colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colors.primary),
            contentPadding = PaddingValues(horizontal = 0.dp, vertical = 10.dp),
        ) {
            Text(
                text = stringResource(viewAllRes),
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold,
            )

            Icon(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .size(16.dp),
                painter = painterResource(R.drawable.ic_arrow_right),
                contentDescription = null,
            )
        }
    }
}

@Composable
private fun DataCardCarousel(
    @StringRes contentTypeRes: Int,
    widthOffset: Int = 0,
    numberOfCards: Int = 0,
    buildDataCard: @Composable (Int, Modifier) -> Unit = {_, _ ->},
) {
    val lazyListState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    // A single card takes the whole width; otherwise cards take NUMERATOR/DENOMINATOR of the screen
    val cardWidth = if (numberOfCards == 1) screenWidth else 
        (NUMERATOR * screenWidth / DENOMINATOR) - 16.dp
    // When the row spans the screen width, the space after the last card's start is card + 16dp
    // gap + end spacer = (13s/14 - 16) + 16 + (s/14 + 1) = s + 1dp. That is just over a full
    // viewport, so the last card can scroll to the first visible position and the counter can
    // reach N/N. A single card gets no gap and no end spacer.
    val carouselSpacing = if (numberOfCards == 1) 0.dp else 16.dp
    val endSpacerWidth = if (numberOfCards == 1) 0.dp else
        (screenWidth / DENOMINATOR) + 1.dp

    // The starting value 1 only lasts until the effect below first emits firstVisibleItemIndex,
    // which is 0 for a fresh list. rememberSaveable keeps the index across recreation.
    var currentCardIndex by rememberSaveable { mutableIntStateOf(1) }

    // The effect is keyed on the list state object, so it restarts only if that object changes.
    // snapshotFlow emits on each scroll-driven index change, and distinctUntilChanged drops
    // repeats so the index is written only when it really moves.
    LaunchedEffect(lazyListState) {
        snapshotFlow { lazyListState.firstVisibleItemIndex }.distinctUntilChanged().collect { index ->
            currentCardIndex = index
        }
    }

    LazyRow(
        modifier = Modifier.padding(top = 24.dp),
        state = lazyListState,
        horizontalArrangement = Arrangement.spacedBy(carouselSpacing),
    ) {
        items(numberOfCards) { index ->
            buildDataCard(index, Modifier.width(cardWidth - widthOffset.dp))
        }

        // The trailing spacer is an extra item at index numberOfCards. The pager targets below are
        // clamped so they never scroll to it.
        item {
            Spacer(modifier = Modifier.width(endSpacerWidth))
        }
    }

    // The counter and the pager buttons appear only for two or more cards.
    if (numberOfCards > 1) {
        Row(
            modifier = Modifier.padding(top = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                modifier = Modifier.padding(vertical = 4.dp),
                text = "${stringResource(contentTypeRes)} ${currentCardIndex + 1}/${numberOfCards}",
                color = colorResource(R.color.minimum),
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
            )

            Spacer(modifier = Modifier.weight(1f))

            PagerButton(
                icon = R.drawable.ic_arrow_left_v2,
                enabled = currentCardIndex > 0,
                onClick = {
                    coroutineScope.launch {
                        // The button is enabled only when the index is above 0, and max keeps the
                        // target at 0 or more. From index 2 this scrolls to item 1.
                        lazyListState.animateScrollToItem(
                            max(0, currentCardIndex - 1)
                        )
                    }
                },
            )

            PagerButton(
                icon = R.drawable.ic_arrow_right,
                modifier = Modifier.padding(start = 24.dp),
                enabled = currentCardIndex < numberOfCards - 1,
                onClick = {
                    coroutineScope.launch {
                        // minOf caps the target at the last card, numberOfCards - 1, so the spacer
                        // item is never a target. With 3 cards at index 1, this scrolls to item 2,
                        // and then the button disables.
                        lazyListState.animateScrollToItem(
                            minOf(numberOfCards - 1, currentCardIndex + 1)
                        )
                    }
                },
            )
        }
    }
}

/**
 * Draws a 48x32dp pill button with one icon. The border is given as a fixed BorderStroke, so its
 * color is switched here by hand between primary and the stroke color to follow the enabled state.
 * Fill and icon colors come from ButtonDefaults.buttonColors, which has separate disabled values.
 */
@Composable
private fun PagerButton(
    @DrawableRes icon: Int,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit = {},
) {
    val outlineColor = if (enabled) MaterialTheme.colors.primary else colorResource(R.color.stroke)

    Button(
        modifier = modifier.size(width = 48.dp, height = 32.dp),
        enabled = enabled,
        onClick = onClick,
        shape = RoundedCornerShape(72.dp),
        border = BorderStroke(1.5.dp, outlineColor),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = OffWhitePrimary,
            contentColor = MaterialTheme.colors.primary,
            disabledBackgroundColor = colorResource(R.color.disabledBackground),
            disabledContentColor = colorResource(R.color.minimum),
        ),
        contentPadding = PaddingValues(
            horizontal = 14.dp,
            vertical = 6.dp,
        )
    ) {
        Icon(
            modifier = Modifier.size(16.dp),
            painter = painterResource(icon),
            contentDescription = null,
        )
    }
}

/**
 * Each preview passes false to PreviewTheme with an empty content block, so no carousel is drawn.
 */
@Preview
@Composable
fun PreviewCarouselMultiple() {
    PreviewTheme(false) {
    }
}

@Preview
@Composable
fun PreviewCarouselLoading() {
    PreviewTheme(false) {
    }
}

@Preview
@Composable
fun PreviewCarouselEmpty() {
    PreviewTheme(false) {
    }
}

@Preview
@Composable
fun PreviewCarouselSingular() {
    PreviewTheme(false) {
    }
}
