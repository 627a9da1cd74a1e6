/*
 * Marker annotation with no members, visible only inside this module; CommonPreviews is annotated
 * with it.
 */
package com.qualalor.oncallformkit.compose.preview

internal annotation class SmallestPreview
