/*
 * Holds ready-made composable lambdas that draw RequestDataRestrictionScreen in fixed states, plus
 * the discard-changes sheet body and a close icon. Every screen state passes the same sample
 * ClientRecord and changes only requestDescription, isLoading and showBottomSheet, so any visual
 * difference comes from those fields. Each ...Preview lambda reads its ...Content lambda only when
 * it is invoked, not when the object is built, so the order of declarations inside the object does
 * not matter.
 */
package ca.qualalor.oncallhealthandroid.profile.mydata.restrictions.request

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.models.ClientRecord

@Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming")
object ComposableSingletonsRequestDataRestrictionScreenKt {
    /**
     * Draws a 32 dp close icon tinted with the theme's primary color. Because contentDescription
     * is null, Compose treats the icon as decorative and gives it no spoken label.
     */
    internal val closeIcon: @Composable @JvmSuppressWildcards () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = null,
            modifier = Modifier.size(32.dp),
            tint = MaterialTheme.colors.primary,
        )
    }

    /**
     * Baseline state: only client is passed, so every other field keeps the default declared by
     * RequestDataRestrictionUiState.
     */
    internal val defaultContent: @Composable @JvmSuppressWildcards () -> Unit = {
        RequestDataRestrictionScreen(
            uiState =
                RequestDataRestrictionUiState(
                    client =
                        ClientRecord(
                            id = "1",
                            firstName = "Alex",
                            lastName = "Sampleton",
                            organizationName = "Example Clinic (Organization Name)",
                        )
                )
        )
    }

    /**
     * Each ...Preview wraps the ...Content before it in a Surface, so that state renders on the
     * theme's surface background. Keep these pairs matched when adding or reordering states.
     */
    internal val defaultPreview: @Composable @JvmSuppressWildcards () -> Unit = {
        Surface(content = defaultContent)
    }

    /**
     * Sets isLoading with no description, showing the loading look while the text field is still
     * empty.
     */
    internal val loadingContent: @Composable @JvmSuppressWildcards () -> Unit = {
        RequestDataRestrictionScreen(
            uiState =
                RequestDataRestrictionUiState(
                    client =
                        ClientRecord(
                            id = "1",
                            firstName = "Alex",
                            lastName = "Sampleton",
                            organizationName = "Example Clinic (Organization Name)",
                        ),
                    isLoading = true,
                )
        )
    }

    /**
     * Wraps loadingContent in a Surface, like the other preview lambdas.
     */
    internal val loadingPreview: @Composable @JvmSuppressWildcards () -> Unit = {
        Surface(content = loadingContent)
    }

    /**
     * This state and the one in discardSheetShownContent share the same non-empty description
     * and differ only in isLoading versus showBottomSheet, so the two flags can be compared directly.
     */
    internal val loadingWithDescriptionContent: @Composable @JvmSuppressWildcards () -> Unit = {
        RequestDataRestrictionScreen(
            uiState =
                RequestDataRestrictionUiState(
                    client =
                        ClientRecord(
                            id = "1",
                            firstName = "Alex",
                            lastName = "Sampleton",
                            organizationName = "Example Clinic (Organization Name)",
                        ),
                    requestDescription = "some request",
                    isLoading = true,
                )
        )
    }

    /**
     * Wraps loadingWithDescriptionContent in a Surface.
     */
    internal val loadingWithDescriptionPreview: @Composable @JvmSuppressWildcards () -> Unit = {
        Surface(content = loadingWithDescriptionContent)
    }

    /**
     * Sets showBottomSheet while text is entered, showing the discard prompt over a screen that
     * has unsaved input.
     */
    internal val discardSheetShownContent: @Composable @JvmSuppressWildcards () -> Unit = {
        RequestDataRestrictionScreen(
            uiState =
                RequestDataRestrictionUiState(
                    client =
                        ClientRecord(
                            id = "1",
                            firstName = "Alex",
                            lastName = "Sampleton",
                            organizationName = "Example Clinic (Organization Name)",
                        ),
                    requestDescription = "some request",
                    showBottomSheet = true,
                )
        )
    }

    /**
     * Wraps discardSheetShownContent in a Surface.
     */
    internal val discardSheetShownPreview: @Composable @JvmSuppressWildcards () -> Unit = {
        Surface(content = discardSheetShownContent)
    }

    /**
     * "some request " is 13 characters, so repeating it 100 times gives 1300 characters, ending in
     * a space. This checks how long text wraps or scrolls.
     */
    internal val longDescriptionContent: @Composable @JvmSuppressWildcards () -> Unit = {
        RequestDataRestrictionScreen(
            uiState =
                RequestDataRestrictionUiState(
                    client =
                        ClientRecord(
                            id = "1",
                            firstName = "Alex",
                            lastName = "Sampleton",
                            organizationName = "Example Clinic (Organization Name)",
                        ),
                    requestDescription = "some request ".repeat(100),
                )
        )
    }

    /**
     * Wraps longDescriptionContent in a Surface.
     */
    internal val longDescriptionPreview: @Composable @JvmSuppressWildcards () -> Unit = {
        Surface(content = longDescriptionContent)
    }

    /**
     * Renders the sheet body by itself, without the screen behind it. Both callbacks are empty, so
     * tapping Edit or Discard here does nothing.
     */
    internal val discardChangesSheetContent: @Composable @JvmSuppressWildcards () -> Unit = {
        DiscardChangesBottomSheetContent(
            onEdit = {},
            onDiscard = {},
        )
    }

    /**
     * Wraps discardChangesSheetContent in a Surface, so the sheet body sits on the theme's surface
     * color.
     */
    internal val discardChangesSheetPreview: @Composable @JvmSuppressWildcards () -> Unit = {
        Surface(content = discardChangesSheetContent)
    }
}
