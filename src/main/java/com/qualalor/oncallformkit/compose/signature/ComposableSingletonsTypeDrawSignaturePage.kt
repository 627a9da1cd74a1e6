/*
 * Builds sample composables of TypeDrawSignaturePage with fixed names: one on the TYPE tab, one on
 * the DRAW tab, and one on the DRAW tab with isDrawError set. Each sample is also wrapped in a
 * Material Surface.
 */
package com.qualalor.oncallformkit.compose.signature

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

private val typeTabSample: @Composable () -> Unit = {
    TypeDrawSignaturePage(
        firstName = "Alex",
        lastName = "Sample",
        selectedTab = SignatureStyle.TYPE
    )
}

/**
 * Surface supplies a Material background and content colour, and the inner sample is read only
 * when this is composed.
 */
private val typeTabSurfaceSample: @Composable () -> Unit = {
    Surface(content = typeTabSample)
}

/**
 * The arguments are named, so their order here has no effect.
 */
private val drawTabSample: @Composable () -> Unit = {
    TypeDrawSignaturePage(
        selectedTab = SignatureStyle.DRAW,
        firstName = "Robin",
        lastName = "Sample"
    )
}

private val drawTabSurfaceSample: @Composable () -> Unit = {
    Surface(content = drawTabSample)
}

/**
 * Identical to drawTabSample apart from isDrawError = true, so any difference between them comes
 * from the error state.
 */
private val drawTabErrorSample: @Composable () -> Unit = {
    TypeDrawSignaturePage(
        selectedTab = SignatureStyle.DRAW,
        firstName = "Robin",
        lastName = "Sample",
        isDrawError = true
    )
}

private val drawTabErrorSurfaceSample: @Composable () -> Unit = {
    Surface(content = drawTabErrorSample)
}
