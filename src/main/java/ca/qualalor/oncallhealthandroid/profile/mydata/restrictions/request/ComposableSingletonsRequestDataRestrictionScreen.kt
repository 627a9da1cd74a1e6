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
     * The contentDescription is null, so accessibility services skip this icon.
     */
    internal val lambda1: @Composable @JvmSuppressWildcards () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = null,
            modifier = Modifier.size(32.dp),
            tint = MaterialTheme.colors.primary,
        )
    }

    internal val lambda2: @Composable @JvmSuppressWildcards () -> Unit = {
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
     * Each odd-numbered lambda wraps the one before it in a Surface, so that state renders on the
     * theme's surface background. Keep these pairs matched when adding or reordering states.
     */
    internal val lambda3: @Composable @JvmSuppressWildcards () -> Unit = {
        Surface(content = lambda2)
    }

    /**
     * Only isLoading is set here, with no description, to show the loading state on its own.
     */
    internal val lambda4: @Composable @JvmSuppressWildcards () -> Unit = {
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

    internal val lambda5: @Composable @JvmSuppressWildcards () -> Unit = {
        Surface(content = lambda4)
    }

    /**
     * This state and the one in lambda8 share the same non-empty description and differ only in
     * isLoading versus showBottomSheet, so the two flags can be compared directly.
     */
    internal val lambda6: @Composable @JvmSuppressWildcards () -> Unit = {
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

    internal val lambda7: @Composable @JvmSuppressWildcards () -> Unit = {
        Surface(content = lambda6)
    }

    internal val lambda8: @Composable @JvmSuppressWildcards () -> Unit = {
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

    internal val lambda9: @Composable @JvmSuppressWildcards () -> Unit = {
        Surface(content = lambda8)
    }

    /**
     * The description is "some request " repeated 100 times, 13 characters each, so 1300
     * characters in all. This state checks how the screen copes with very long input.
     */
    internal val lambda10: @Composable @JvmSuppressWildcards () -> Unit = {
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

    internal val lambda11: @Composable @JvmSuppressWildcards () -> Unit = {
        Surface(content = lambda10)
    }

    /**
     * Both handlers are empty, so tapping Edit or Discard here does nothing.
     */
    internal val lambda12: @Composable @JvmSuppressWildcards () -> Unit = {
        DiscardChangesBottomSheetContent(
            onEdit = {},
            onDiscard = {},
        )
    }

    internal val lambda13: @Composable @JvmSuppressWildcards () -> Unit = {
        Surface(content = lambda12)
    }
}
