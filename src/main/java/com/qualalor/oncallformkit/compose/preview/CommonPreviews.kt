/*
 * Carries both SmallestPreview and TabletPreview, so one annotation on a target stands for both.
 */
package com.qualalor.oncallformkit.compose.preview

@SmallestPreview
@TabletPreview
annotation class CommonPreviews
