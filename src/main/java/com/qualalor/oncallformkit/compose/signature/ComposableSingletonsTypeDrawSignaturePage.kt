package com.qualalor.oncallformkit.compose.signature

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

/**
 * Starts on the TYPE style, while the other two start on DRAW.
 */
private val lambda1: @Composable () -> Unit = {
    TypeDrawSignaturePage(
        firstName = "Alex",
        lastName = "Sample",
        selectedTab = SignatureStyle.TYPE
    )
}

private val lambda2: @Composable () -> Unit = {
    Surface(content = lambda1)
}

private val lambda3: @Composable () -> Unit = {
    TypeDrawSignaturePage(
        selectedTab = SignatureStyle.DRAW,
        firstName = "Robin",
        lastName = "Sample"
    )
}

private val lambda4: @Composable () -> Unit = {
    Surface(content = lambda3)
}

/**
 * Identical to lambda3 apart from isDrawError = true, so any difference between them comes
 * from the error state.
 */
private val lambda5: @Composable () -> Unit = {
    TypeDrawSignaturePage(
        selectedTab = SignatureStyle.DRAW,
        firstName = "Robin",
        lastName = "Sample",
        isDrawError = true
    )
}

private val lambda6: @Composable () -> Unit = {
    Surface(content = lambda5)
}
