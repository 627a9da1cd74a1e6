/*
 * Wraps the bundled Marck Script regular font resource in a one-font FontFamily.
 */
package com.qualalor.oncallformkit.compose

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.qualalor.oncallformkit.R

val MarckScriptRegular = Font(R.font.marck_script_regular)

val MarckScriptFontFamily = FontFamily(MarckScriptRegular)
